/*
 * Replaces the inherited routing rules so that a message addressed to this node goes to
 * BlackholeBehaviour, and any other message goes to SilentDropBehaviour.
 */
package projects.SIGF.nodes.nodeImplementations;

import projects.common.RoutingBehaviours.RoutingBehaviour;
import projects.common.behaviours.BlackholeBehaviour;
import projects.common.behaviours.SilentDropBehaviour;
import projects.common.selector.AlwaysSelector;
import projects.common.selector.DestinationSelector;
import projects.defaultProject.nodes.nodeImplementations.BlackholeNode;

public class SIGFBHNode extends BlackholeNode {

    @Override
    public void init() {
        super.init();

        // This runs after super.init(), so it overwrites whatever routing behaviour the parent set
        // up. The destination rule is added ahead of the catch-all AlwaysSelector rule.
        rb = new RoutingBehaviour(this)
                .add(new DestinationSelector(ID), new BlackholeBehaviour())
                .add(new AlwaysSelector(), new SilentDropBehaviour());
    }
}
