/*
 * Drives Simulator.nextStep over hand-built one-tape machines, checking written symbols, head
 * moves that grow the tape at either end, and the fallback used when no rule matches. The last
 * test runs a parsed machine to its end state with runTM. Transition keys and values use the
 * comma-joined form that Parser stores after stripping brackets: the key is the state plus the
 * read symbols, and the value is the next state, the written symbols and the moves.
 */
package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.TM;
import de.welvelia.turin.model.TMConfiguration;
import de.welvelia.turin.model.TMTape;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;

import org.junit.Test;

public class SimulatorTest
{
	@Test
	public void Test1()
	{
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("0".charAt(0));
		sigma.add("1".charAt(0));	
		
		Set<Character> gamma = new HashSet<Character>();
		gamma.add("0".charAt(0));
		gamma.add("1".charAt(0));
		gamma.add("_".charAt(0));
		// Gamma also holds the blank and the separator, as Parser's reset adds them.
		gamma.add("*".charAt(0));
		
		Set<String> states = new HashSet<String>();
		states.add(TConstants.startState);
		states.add(TConstants.endState);

		//Mögliche Transitions
		HashMap<String, String> transitions = new HashMap<String, String>();
		transitions.put("z0,1", "z1,0,L");
		// Direction 0 matches neither R nor L in nextStep, so reading 0 writes 1 and leaves the
		// head and state z0 unchanged.
		transitions.put("z0,0", "z0,1,0");
		
		TM tm = new TM(transitions, TConstants.startState, TConstants.endState,
				sigma, gamma, 1, states);
		
		TMConfiguration tmConfig = new TMConfiguration(
				TConstants.startState,
				tm,
				"0");
	
		ISimulator simulator = AlgorithmComponent.getSimulator();
		TMConfiguration resultConfig =  simulator.nextStep(tmConfig);
		
		//Zustand sollte nun immer noch der Startzustand sein
		Assert.assertTrue(resultConfig.getCurrentState().equals(TConstants.startState));
		
		//Das Band sollte nun "1" enthalten
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("1"));
	}
	
	@Test
	public void Test2()
	{
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("0".charAt(0));
		sigma.add("1".charAt(0));	
		
		Set<Character> gamma = new HashSet<Character>();
		gamma.add("0".charAt(0));
		gamma.add("1".charAt(0));
		gamma.add("_".charAt(0));
		gamma.add("*".charAt(0));
		
		Set<String> states = new HashSet<String>();
		states.add(TConstants.startState);
		states.add(TConstants.endState);

		//Mögliche Transitions
		HashMap<String, String> transitions = new HashMap<String, String>();
		transitions.put("z0,1", "z1,0,L");
		// Moving right off the only cell makes nextStep create a blank segment and link it back to
		// the old cell, so the tape reads 1_ with the head on the blank.
		transitions.put("z0,0", "z0,1,R");
		transitions.put("z0,_", "z0,1,0");
		
		TM tm = new TM(transitions, TConstants.startState, TConstants.endState,
				sigma, gamma, 1, states);
		
		TMConfiguration tmConfig = new TMConfiguration(
				TConstants.startState,
				tm,
				"0");
	
		ISimulator simulator = AlgorithmComponent.getSimulator();
		TMConfiguration resultConfig =  simulator.nextStep(tmConfig);
		
		//Zustand sollte nun immer noch der Startzustand sein
		Assert.assertTrue(resultConfig.getCurrentState().equals(TConstants.startState));
		
		//Das Band sollte nun "1_" enthalten
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("1_"));
		
		//Aktuelles Segment ist _, links davon 1
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getCurrentSegment().getSymbol().equals("_".charAt(0)));
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getCurrentSegment().getLeftNeighbour().getSymbol().equals("1".charAt(0)));
	}
	
	@Test
	public void Test3()
	{
		Set<Character> sigma = new HashSet<Character>();
		sigma.add("0".charAt(0));
		sigma.add("1".charAt(0));	
		
		Set<Character> gamma = new HashSet<Character>();
		gamma.add("0".charAt(0));
		gamma.add("1".charAt(0));
		gamma.add("_".charAt(0));
		gamma.add("*".charAt(0));
		
		Set<String> states = new HashSet<String>();
		states.add(TConstants.startState);
		states.add(TConstants.endState);

		//Mögliche Transitions
		HashMap<String, String> transitions = new HashMap<String, String>();
		transitions.put("z0,1", "z0,0,L");
		transitions.put("z0,0", "z0,1,R");
		// Reading a blank writes 1 and moves to z1 without moving the head.
		transitions.put("z0,_", "z1,1,0");
		
		TM tm = new TM(transitions, TConstants.startState, TConstants.endState,
				sigma, gamma, 1, states);
		
		TMConfiguration tmConfig = new TMConfiguration(
				TConstants.startState,
				tm,
				"01");
	
		ISimulator simulator = AlgorithmComponent.getSimulator();
		// Step one reads the first cell's 0, writes 1 and moves right onto the second cell's 1,
		// giving 11.
		TMConfiguration resultConfig =  simulator.nextStep(tmConfig);
		
		//Zustand sollte nun immer noch der Startzustand sein
		Assert.assertTrue(resultConfig.getCurrentState().equals(TConstants.startState));
		
		//Das Band sollte nun zwei 1 "11" enthalten
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("11"));
		
		//Ein Segment nach rechts
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getCurrentSegment().getSymbol().equals("1".charAt(0)));
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getCurrentSegment().getLeftNeighbour().getSymbol().equals("1".charAt(0)));
		
		
		//Zweiten Step
		///////////////
		resultConfig =  simulator.nextStep(tmConfig);
		// Step two reads that 1, writes 0 and moves left onto the first cell, giving 10.
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("10"));

		//Dritter Step
		///////////////
		resultConfig =  simulator.nextStep(tmConfig);
		// Step three reads 1 at the left end and writes 0. With no left neighbour, a blank cell is
		// put in front, giving _00 with the head on the blank.
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("_00"));

		//Vierter Step
		///////////////
		resultConfig =  simulator.nextStep(tmConfig);
		// Step four matches z0,_, writes 1, stays, and enters z1.
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("100"));
		
		
		
		//Fünfter Step
		///////////////
		resultConfig =  simulator.nextStep(tmConfig);
		// Step five finds no rule for z1,1, so getTransition's fallback writes a blank, stays and
		// keeps z1, which turns the 1 back into _.
		Assert.assertTrue(resultConfig.getTmTapes().get(0).getTapeContent().getContent().equals("_00"));

		
		
		
		System.out.println(resultConfig.getTmTapes().get(0).getTapeContent().getContent());
	}

	@Test
	public void Test4()
	{
		// Turns each 1 into 0 and halts on the blank, as the parser builds the machine.
		InputModel inputModel = new InputModel();
		inputModel.setEditorText("(z0,1)->(z0,0,R)");
		inputModel.setSigma("0,1");
		// The TM is taken from the result without checking isInputModelCorrect.
		TM tm = AlgorithmComponent.getCurrentParser().parse(inputModel).getTm();
		// Each 1 becomes 0 with a right move, and the third move adds a blank cell. No rule
		// matches z0,_, so the fallback sets z1 and runTM's loop stops.
		Assert.assertEquals("000", AlgorithmComponent.getSimulator().runTM(tm, "111"));
	}
}
