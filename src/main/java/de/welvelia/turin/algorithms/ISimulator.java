package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.TM;
import de.welvelia.turin.model.TMConfiguration;

/**
 * nextStep advances the configuration it is given and returns that same object.
 */
public interface ISimulator
{
	/**
     * Simuliert einen Schritt und liefert die nächste Configuration zurück. Andert
     * ausserdem die aktuelle Configuration.
     */
    public TMConfiguration nextStep(TMConfiguration conf);

    public String runTM(TM tm, String input);
}
