/*
 * Checks that Parser accepts well-formed one-tape rules, and checks the exact error count for a
 * model with bad rules, a bad alphabet and bad tape words.
 */
package de.welvelia.turin.algorithms;

import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParserResult;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.junit.Test;

public class ParserTest
{
	@Test
	public void Test1()
	{
		InputModel inputModel = new InputModel();
		// Both rules fit one tape: the left side has z0 and one symbol, and the right side has a z
		// state, one symbol and one direction.
		inputModel.setEditorText("(z0,1)->(z1,4,L)\n(z0,3)->(z2,5,R)\n"); 
		inputModel.setNumberOfTapes(1);
		inputModel.setSigma("1,2,3");
		IParser parser = AlgorithmComponent.getCurrentParser();
		ParserResult result = parser.parse(inputModel);
		Assert.assertTrue(result.isInputModelCorrect());
		Assert.assertTrue(result.getErrorSet().isEmpty());
		
		
	}
	
	@Test
	public void Test2()
	{
		InputModel inputModel = new InputModel();
		inputModel.setEditorText("(z0,1)->(z1,2,L)	// Kommentar\n(z0,1)->(z2,1,R)\n"); 
		inputModel.setNumberOfTapes(2);
		inputModel.setSigma("_,*,hh");
		
		List<String> t = new ArrayList<String>();
		t.add("1");
		t.add("2");
		t.add("1");
		inputModel.setTapeInput(t);
		
		IParser parser = AlgorithmComponent.getCurrentParser();
		ParserResult result = parser.parse(inputModel);
		
		Assert.assertTrue(!result.isInputModelCorrect());
		Assert.assertTrue(!result.getErrorSet().isEmpty());
		// Nine errors come from 2 + 4 + 3: the two rule lines lack a second symbol and direction
		// for two tapes, the alphabet gives four (blank, separator, hh, then empty), and the three
		// tape words hold symbols missing from the empty alphabet.
		Assert.assertTrue(result.getErrorSet().size() == 9);
	}
}
