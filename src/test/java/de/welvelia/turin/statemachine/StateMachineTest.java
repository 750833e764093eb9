/*
 * Unit tests for the state objects that drive a tab's simulation: each test builds an input model
 * and a tab, creates a StateMachine, calls one transition on a state object and asserts the class
 * of the machine's current state. Calling setState again after each assertion puts the machine
 * back into the state under test, so every later call starts from the same state. Each test from
 * test2 on ends by checking that speed(3) is stored in the machine's simulation session.
 */
package de.welvelia.turin.statemachine;

import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.gui.TabManager;
import de.welvelia.turin.model.InputModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class StateMachineTest {
	@Test
	public void test1() {
		// Konstruktion prueft
		Tab tab = new Tab(new InputModel());
		StateMachine sm = new StateMachine(tab);
		// A freshly built machine starts in NotCorrectTM.
		Assert.assertEquals(NotCorrectTM.class, sm.getState().getClass());
		// setState replaces the current state directly; no transition rules are checked.
		sm.setState(new NotCorrectTM(sm, tab));
		Assert.assertEquals(NotCorrectTM.class, sm.getState().getClass());
		sm.setState(new AutomaticSimulation(sm, tab));
		Assert.assertEquals(AutomaticSimulation.class, sm.getState().getClass());
		sm.setState(new SimulationPause(sm, tab));
		Assert.assertEquals(SimulationPause.class, sm.getState().getClass());
		sm.setState(new SimulationComplete(sm, tab));
		Assert.assertEquals(SimulationComplete.class, sm.getState().getClass());
	}

	@Test
	public void test2() {
		InputModel im = new InputModel();
		// The same two-line program, alphabet "1" and tape "1111" serve as the valid model in the
		// later tests.
		im.setEditorText("(z0,1)->(z2,1,R)\n" + "(z2,1)->(z0,1,L)");
		im.setSigma("1");
		List<String> tapeInput = new ArrayList<String>();
		tapeInput.add("1111");
		im.setTapeInput(tapeInput);
		Tab tab = new Tab(im);
		StateMachine sm = new StateMachine(tab);
		sm.changeInputModel(im);

		NotCorrectTM notCorrect = new NotCorrectTM(sm, tab);
		notCorrect.changeInputModel(im);
		// With a non-empty alphabet the program is accepted, so the NotCorrectTM state moves the
		// machine to CorrectTMDefined.
		Assert.assertEquals(CorrectTMDefined.class, sm.getState().getClass());
		sm.setState(notCorrect);

		// An empty alphabet makes the same program invalid, so the state stays NotCorrectTM.
		im.setSigma("");
		notCorrect.changeInputModel(im);
		Assert.assertEquals(NotCorrectTM.class, sm.getState().getClass());
		sm.setState(notCorrect);

		notCorrect.reset();
		Assert.assertEquals(NotCorrectTM.class, sm.getState().getClass());

		notCorrect.speed(3);
		// The expected value is a long literal, matching the session's stored speed.
		Assert.assertEquals(3L, sm.getSimulationSession().getSpeed());

	}

	@Test
	public void test3() {
		InputModel im = new InputModel();
		im.setEditorText("(z0,1)->(z2,1,R)\n" + "(z2,1)->(z0,1,L)");
		im.setSigma("");
		List<String> tapeInput = new ArrayList<String>();
		tapeInput.add("1111");
		im.setTapeInput(tapeInput);
		Tab tab = new Tab(im);
		StateMachine sm = new StateMachine(tab);

		CorrectTMDefined corr = new CorrectTMDefined(sm, tab);
		sm.setState(corr);
		// From CorrectTMDefined, an invalid model with an empty alphabet sends the machine back to
		// NotCorrectTM.
		corr.changeInputModel(im);
		Assert.assertEquals(NotCorrectTM.class, sm.getState().getClass());
		sm.setState(corr);

		im.setSigma("1");
		corr.changeInputModel(im);
		Assert.assertEquals(CorrectTMDefined.class, sm.getState().getClass());
		sm.setState(corr);

		// A single step from the defined state moves to SimulationPause rather than running
		// automatically.
		corr.step();
		Assert.assertEquals(SimulationPause.class, sm.getState().getClass());
		sm.setState(corr);

		corr.start();
		Assert.assertEquals(AutomaticSimulation.class, sm.getState().getClass());

		corr.speed(3);
		Assert.assertEquals(3L, sm.getSimulationSession().getSpeed());
	}

	@Test
	public void test4() { // AutomaticSimulation
		// test4 to test6 get their tab from a TabManager instead of constructing it directly, and
		// assign the input model to it before building the machine.
		TabManager tabM = TabManager.createTabManager();

		tabM.newTab();
		InputModel im = new InputModel();
		im.setEditorText("(z0,1)->(z2,1,R)\n" + "(z2,1)->(z0,1,L)");
		im.setSigma("1");
		List<String> tapeInput = new ArrayList<String>();
		tapeInput.add("1111");
		im.setTapeInput(tapeInput);
		Tab tab = (Tab) tabM.getTabs().get(0);
		tab.setInputModel(im);

		StateMachine sm = new StateMachine(tab);
		sm.changeInputModel(im);
		AutomaticSimulation auto = new AutomaticSimulation(sm, tab);
		sm.setState(auto);

		// Pausing and stepping an automatic run both end in SimulationPause.
		auto.pause();
		Assert.assertEquals(SimulationPause.class, sm.getState().getClass());
		sm.setState(auto);

		auto.step();
		Assert.assertEquals(SimulationPause.class, sm.getState().getClass());
		sm.setState(auto);

		// reset returns to CorrectTMDefined because the model is still valid.
		auto.reset();
		Assert.assertEquals(CorrectTMDefined.class, sm.getState().getClass());

		auto.speed(3);
		Assert.assertEquals(3L, sm.getSimulationSession().getSpeed());

	}

	@Test
	public void test5() {
		TabManager tabM = TabManager.createTabManager();

		tabM.newTab();
		InputModel im = new InputModel();
		im.setEditorText("(z0,1)->(z2,1,R)\n" + "(z2,1)->(z0,1,L)");
		im.setSigma("1");
		List<String> tapeInput = new ArrayList<String>();
		tapeInput.add("1111");
		im.setTapeInput(tapeInput);
		Tab tab = (Tab) tabM.getTabs().get(0);
		tab.setInputModel(im);

		StateMachine sm = new StateMachine(tab);
		sm.changeInputModel(im);
		SimulationPause auto = new SimulationPause(sm, tab);
		sm.setState(auto);

		auto.start();
		Assert.assertEquals(AutomaticSimulation.class, sm.getState().getClass());
		sm.setState(auto);

		// Confirms that setState restored the paused state after start moved it to
		// AutomaticSimulation.
		Assert.assertEquals(SimulationPause.class, sm.getState().getClass());
		sm.setState(auto);

		auto.reset();
		Assert.assertEquals(CorrectTMDefined.class, sm.getState().getClass());

		auto.speed(3);
		Assert.assertEquals(3L, sm.getSimulationSession().getSpeed());

	}

	@Test
	public void test6() {
		TabManager tabM = TabManager.createTabManager();

		tabM.newTab();
		InputModel im = new InputModel();
		im.setEditorText("(z0,1)->(z2,1,R)\n" + "(z2,1)->(z0,1,L)");
		im.setSigma("1");
		List<String> tapeInput = new ArrayList<String>();
		tapeInput.add("1111");
		im.setTapeInput(tapeInput);
		Tab tab = (Tab) tabM.getTabs().get(0);
		tab.setInputModel(im);

		StateMachine sm = new StateMachine(tab);
		sm.changeInputModel(im);
		SimulationComplete auto = new SimulationComplete(sm, tab);
		sm.setState(auto);

		auto.reset();
		Assert.assertEquals(CorrectTMDefined.class, sm.getState().getClass());
		sm.setState(auto);

		// Re-applying the same model to a finished simulation keeps it in SimulationComplete
		// instead of re-validating into CorrectTMDefined.
		auto.changeInputModel(im);
		Assert.assertEquals(SimulationComplete.class, sm.getState().getClass());

		auto.speed(3);
		Assert.assertEquals(3L, sm.getSimulationSession().getSpeed());

	}

}
