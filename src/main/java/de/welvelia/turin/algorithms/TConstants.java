/*
 * Fixed blank and separator symbols and the state names shared by Parser and Simulator, where z0
 * starts and z1 halts.
 */
package de.welvelia.turin.algorithms;

public class TConstants
{
	public static final Character emptySymbol = '_';
	public static final Character splitSymbol = '*';
	public static final String startState = "z0";
	public static final String endState   = "z1";

}
