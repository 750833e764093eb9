/*
 * Builds a one-tape TM with sigma {0,1} and checks the tapes that TMConfiguration creates from
 * initial content: both ends, head position, rebuilt content and head index after moves.
 */
package de.welvelia.turin.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;

import org.junit.Test;

public class ClassTestTMTape {
	@Test
	public void test() {
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("0".charAt(0));
		sigma.add("1".charAt(0));

		Set<Character> gamma = new HashSet<Character>();
		gamma.add("0".charAt(0));
		gamma.add("1".charAt(0));
		gamma.add("_".charAt(0));
		gamma.add("*".charAt(0));


		Set<String> states = new HashSet<String>();
		states.add("z0");
		states.add("z1");

		HashMap<String, String> transitions = new HashMap<String, String>();
		transitions.put("z0,1", "z1,0,L");
		transitions.put("z0,0", "z0,1,0");

		// Tape count 1, so each TMConfiguration below holds exactly one tape, reached by get(0).
		TM tm = new TM(transitions, "z0", "z1", sigma, gamma, 1, states);

		// The content includes '2', outside sigma, and the assertions expect it kept: right end
		// '2', left end '1'.
		TMConfiguration tmConfig = new TMConfiguration("z0", tm,
				"1020112");

		Assert.assertTrue(tmConfig.getTmTapes().get(0).getRightEnd().getSymbol()
				.equals("2".charAt(0)));
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getLeftEnd().getSymbol().equals("1".charAt(0)));
		// The head starts on the left end, the first character of the content.
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getLeftEnd().equals(tmConfig.getTmTapes().get(0).getCurrentSegment()));
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getTapeContent().getContent().equals("1020112"));
		
		tmConfig = new TMConfiguration("z0", tm,
				"");
		// Empty initial content gives a tape whose content reads as a single "_".
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getTapeContent().getContent().equals("_"));
		
	}
	
	@Test
	public void test2(){
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("0".charAt(0));
		sigma.add("1".charAt(0));

		Set<Character> gamma = new HashSet<Character>();
		gamma.add("0".charAt(0));
		gamma.add("1".charAt(0));
		gamma.add("_".charAt(0));
		gamma.add("*".charAt(0));


		Set<String> states = new HashSet<String>();
		states.add("z0");
		states.add("z1");

		HashMap<String, String> transitions = new HashMap<String, String>();
		transitions.put("z0,1", "z1,0,L");
		transitions.put("z0,0", "z0,1,0");

		TM tm = new TM(transitions, "z0", "z1", sigma, gamma, 1, states);

		// Same machine as in test; here the tape's head index is followed as the head moves.
		TMConfiguration tmConfig = new TMConfiguration("z0", tm,
				"1020112");
		
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getTapeContent().getContent().equals("1020112"));
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getTapeContent().getHeadIndex()==0);
		
		tmConfig.getTmTapes().get(0).setCurrentSegment(tmConfig.getTmTapes().get(0).getCurrentSegment().getRightNeighbour());
		tmConfig.getTmTapes().get(0).setCurrentSegment(tmConfig.getTmTapes().get(0).getCurrentSegment().getRightNeighbour());
		// Two moves right from index 0 land on index 2, the '2' of "1020112".
		Assert.assertTrue(tmConfig.getTmTapes().get(0).getTapeContent().getHeadIndex()==2);
		
		// The tape is expected not to equal its own result value.
		Assert.assertTrue(!tmConfig.getTmTapes().get(0).equals(tmConfig.getTmTapes().get(0).getResult()));
	}

}
