/*
 * Loads simulation settings from the Sinalgo configuration into static fields of node, tabu list
 * and related classes. parseConfig first initialises MessageLogger, then reads each key through
 * typed getConfig overloads. Those overloads return the supplied default when the key is absent,
 * or when reading fails, in which case they print a warning. Tabu list type and size default to
 * invalid values, so TabuList.build rejects them until configuration provides both.
 */
package projects.common.utils;

import projects.GBR.nodes.nodeImplementations.GBRNode;
import projects.RW.nodes.nodeImplementations.SFThenRWNode;
import projects.TLCNS.nodes.nodeImplementations.TLCNSNode;
import projects.common.MessageLogger;
import projects.common.nodes.BasicNode;
import projects.common.nodes.BasicTabuNode;
import projects.common.utils.TabuList.Type;
import projects.defaultProject.nodes.nodeImplementations.AckingSinkToFromBlackNode;

import sinalgo.configuration.Configuration;
import sinalgo.configuration.CorruptConfigurationEntryException;

public class ConfigHelper {
	/**
	 * Private constructor for a static-only class; the assertion trips if it ever runs with
	 * assertions enabled.
	 */
	private ConfigHelper() {
		assert(false) : "Shouldn't be instanciated";
	}
	
	private static boolean getConfig(String n, boolean v) {
		boolean b = v;
		
		try {
			if(Configuration.hasParameter(n))
				b = Configuration.getBooleanParameter(n);
		} catch (CorruptConfigurationEntryException e) {
			System.err.println("config.xml corrupted, reverting to default params");				
		}
		
		return b;
	}
	
	private static String getConfig(String n, String v) {
		String b = v;
		
		try {
			if(Configuration.hasParameter(n))
				b = Configuration.getStringParameter(n);
		} catch (CorruptConfigurationEntryException e) {
			System.err.println("config.xml corrupted, reverting to default params");				
		}
		
		return b;
	}
	
	/**
	 * Integer literals such as 1000 box to Integer and resolve to this overload rather than the
	 * Double one.
	 */
	private static Integer getConfig(String n, Integer v) {
		Integer b = v;
		
		try {
			if(Configuration.hasParameter(n))
				b = Configuration.getIntegerParameter(n);
		} catch (CorruptConfigurationEntryException e) {
			System.err.println("config.xml corrupted, reverting to default params");				
		}
		
		return b;
	}
	
	private static Double getConfig(String n, Double v) {
		Double b = v;
		
		try {
			if(Configuration.hasParameter(n))
				b = Configuration.getDoubleParameter(n);
		} catch (CorruptConfigurationEntryException e) {
			System.err.println("config.xml corrupted, reverting to default params");				
		}
		
		return b;
	}
	
	/**
	 * A null or unrecognised string becomes INVALID rather than keeping the default, and matching
	 * is case-sensitive: "lrulist" gives LIST_LRU, "perf" gives INFINITE, but "LRU" gives INVALID.
	 */
	private static TabuList.Type getConfig(String n, TabuList.Type v) {
		TabuList.Type b = v;
		
		try {
			if(Configuration.hasParameter(n)) {
				String t = Configuration.getStringParameter(n);
				
				if(t == null)
					b = Type.INVALID;
				else if(t.equals("bloom"))
					b = Type.BLOOM;
				else if(t.equals("list") || t.equals("liste") || t.equals("lrulist") )
					b = Type.LIST_LRU;
				else if(t.equals("fifolist"))
					b = Type.LIST_FIFO;
				else if(t.equals("randlist"))
					b = Type.LIST_RAND;
				else if(t.equals("perfect") || t.equals("perf") || t.equals("infinite"))
					b = Type.INFINITE;
				else b = Type.INVALID;
			}
		} catch (CorruptConfigurationEntryException e) {
			System.err.println("config.xml corrupted, reverting to default params");				
		}
		
		return b;
	}
	
	public static void parseConfig() {
		MessageLogger.init();
		
		BasicNode.Ttl = getConfig("ttl",1000);
		BasicNode.noBacktrack = getConfig("rw/nobacktrack",false);
		BasicNode.useLD = getConfig("rw/useld",false);
		
		BasicTabuNode.alpha = getConfig("counter/alpha",1.0);
		
		// TabuList is special case it does not have default
		TabuList.type = getConfig("tl/type",Type.INVALID);
		// With size -1, any type other than infinite makes TabuList.build throw unless tl/size
		// supplies zero or more.
		TabuList.size = getConfig("tl/size",-1);

		// Passing the current field as the default keeps that class's declared initial value when
		// the key is absent.
		TLCNSNode.sharedtl = getConfig("tl/shared",TLCNSNode.sharedtl);
		TLCNSNode.useAckTL = getConfig("ack/enable",TLCNSNode.useAckTL);
		TLCNSNode.teleportAcks = getConfig("ack/teleport",TLCNSNode.teleportAcks);

		// The acknowledgement list defaults to FIFO with size -1; sanity checks only TabuList's
		// own static fields, not these.
		TLCNSNode.ackTlType = getConfig("ack/tl/type",Type.LIST_FIFO);
		TLCNSNode.ackTlSize = getConfig("ack/tl/size",-1);

		TLCNSNode.rollingCounters = getConfig("counter/rolling",TLCNSNode.rollingCounters);
		TLCNSNode.rollingCountersSize = getConfig("counter/rollingsize",TLCNSNode.rollingCountersSize);
		
		TLCNSNode.killAckProba = getConfig("ack/killackproba",0.0);

		GBRNode.bRandomize = getConfig("gbr/randomize",false);
		GBRNode.bUseTwoLevels = getConfig("gbr/usetwolevels",false);

		SFThenRWNode.interceptProbability = getConfig("selectiveforwarding/probability",0.5);

		AckingSinkToFromBlackNode.packetAmount = getConfig("wormhole/flipfloppackets",100000);
	}
}
