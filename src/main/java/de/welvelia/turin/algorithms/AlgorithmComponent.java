/*
 * Static factory that hands out a new Parser or Simulator on every call.
 */
package de.welvelia.turin.algorithms;

public class AlgorithmComponent
{
	public static IParser getCurrentParser()
	{
		return new Parser();
	}
	
	public static ISimulator getSimulator()
	{
		return new Simulator();
	}
}
