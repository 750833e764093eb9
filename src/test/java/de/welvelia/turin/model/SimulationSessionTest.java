/*
 * Exercises SimulationSession on a tab made by TabManager: each setter's value is read back, then
 * one simulator step is compared with a direct nextStep call. Setters call fire, which looks up
 * the tab's context in EventBus, so the tab needs a registered context.
 */
package de.welvelia.turin.model;

import de.welvelia.turin.algorithms.AlgorithmComponent;
import de.welvelia.turin.algorithms.ISimulator;
import de.welvelia.turin.gui.TabManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class SimulationSessionTest {

	@Test
	public void test() {
		TabManager manager = TabManager.createTabManager();
		manager.newTab();
		
		SimulationSession session = manager.getTabs().get(0).getStateMachine().getSimulationSession();
		
		InputModel model = new InputModel();
		model.setEditorText("1010");
		session.setUsedInputModel(model);
		Assert.assertEquals(model, session.getUsedInputModel());
		
		TM tm = new TM();
		TMConfiguration conf = new TMConfiguration(tm.getZ0(), tm);
		
		session.setCurrentTMConfiguration(conf);
		Assert.assertEquals(conf, session.getCurrentTMConfiguration());
		
		int speed = 3;
		session.setSpeed(speed);
		Assert.assertEquals(speed, session.getSpeed());
		
		String result = "101000";
		session.setResult(result);
		Assert.assertEquals(result, session.getResult());
		
		// Integrations-Test
		Set<Character> sigma = new HashSet<Character>();
		sigma.add('1');
		// gamma refers to the same set as sigma, so the adds below also put '_' and '*' into
		// sigma.
		Set<Character> gamma = sigma;
		gamma.add('_');
		gamma.add('*');
		Set<String> states = new HashSet<String>();
		states.add("z0");
		states.add("z1");
		states.add("z2");
		HashMap<String, String> transitions = new HashMap<String, String>();
		// The two transitions alternate between z0 and z2 on symbol 1, moving right and then left.
		transitions.put("z0,1", "z2,1,R");
		transitions.put("z2,1", "z0,1,L");
		tm = new TM(transitions, "z0","z1", sigma, gamma, 1, states);
		conf = new TMConfiguration(tm.getZ0(), tm);
		session.setCurrentTMConfiguration(conf);
		
		session.step();
		ISimulator simulator = AlgorithmComponent.getSimulator();
		// TMConfiguration defines no equals, so this compares references and holds only if both
		// nextStep calls return the same object.
		Assert.assertEquals(session.getCurrentTMConfiguration(), simulator.nextStep(conf));
	}

}
