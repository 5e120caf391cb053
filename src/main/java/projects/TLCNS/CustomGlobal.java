/*
 * Provides global hooks where the simulation never ends on its own and nothing extra happens after
 * connectivity is set up.
 */
package projects.TLCNS;

import sinalgo.runtime.AbstractCustomGlobal;

public class CustomGlobal extends AbstractCustomGlobal {

    public CustomGlobal() { }

    @Override
    public boolean hasTerminated() { return false; }

    @Override
    public void postConnectivity() { }

}
