/*
 * Checks how TMTape links its segments: the head starts on the leftmost symbol, a move right
 * reaches the next one with neighbours on both sides, and empty content yields a single '_'
 * segment without neighbours.
 */
package de.welvelia.turin.model;

import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class ClassTestTMSegment {
	@Test
	public void test(){
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("1".charAt(0));
		sigma.add("2".charAt(0));
		sigma.add("3".charAt(0));
		
		TMTape tape = new TMTape(sigma, "123");
		
		Assert.assertTrue(tape.getCurrentSegment().hasRightNeighbour());
		Assert.assertFalse(tape.getCurrentSegment().hasLeftNeighbour());
		Assert.assertTrue(tape.getCurrentSegment().getSymbol().equals("1".charAt(0)));
		
		tape.setCurrentSegment(tape.getCurrentSegment().getRightNeighbour());
		
		Assert.assertTrue(tape.getCurrentSegment().getSymbol().equals("2".charAt(0)));
		Assert.assertTrue(tape.getCurrentSegment().hasLeftNeighbour());
		Assert.assertTrue(tape.getCurrentSegment().hasRightNeighbour());
		
		// setSymbol takes a String while getSymbol yields a Character, and "4" lies outside sigma
		// {1,2,3}; the test expects the tape to store it.
		tape.getCurrentSegment().setSymbol("4");
		Assert.assertTrue(tape.getCurrentSegment().getSymbol().equals("4".charAt(0)));
	}
	
	@Test
	public void test2(){
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("1".charAt(0));
		sigma.add("2".charAt(0));
		sigma.add("3".charAt(0));
		
		TMTape tape = new TMTape(sigma, "");
		
		// Empty input still gives the head one blank segment to stand on.
		Assert.assertFalse(tape.getCurrentSegment().hasRightNeighbour());
		Assert.assertFalse(tape.getCurrentSegment().hasLeftNeighbour());
		Assert.assertTrue(tape.getCurrentSegment().getSymbol().equals("_".charAt(0)));
		
	}
	
}
