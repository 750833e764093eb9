/*
 * State between manual steps or after a paused automatic run. start switches to
 * AutomaticSimulation and launches a new AutoStepper. step advances once, re-entering
 * SimulationPause or moving to SimulationComplete when the current state equals Z1. reset
 * re-parses the stored input model to rewind the run, and changing the input model is ignored
 * while paused.
 */
package de.welvelia.turin.statemachine;

import de.welvelia.turin.algorithms.AlgorithmComponent;
import de.welvelia.turin.algorithms.IParser;
import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.model.SimulationSession;

public class SimulationPause extends AbstractState {

	private SimulationSession simulationSession;

	public SimulationPause(StateMachine stateMachine, Tab tab) {
		super();
		this.stateMachine = stateMachine;
		this.tab = tab;
		this.simulationSession = stateMachine.getSimulationSession();
	}

	@Override
	void start() {
		stateMachine.setState(new AutomaticSimulation(stateMachine, tab));
		new AutoStepper(tab);
	}

	@Override
	void pause() {
		// nothing
	}

	@Override
	void step() {
		// A fresh SimulationPause is installed before each step, firing StateChanged; if Z1 is
		// reached it is replaced at once by SimulationComplete, which fires StateChanged a second
		// time.
		stateMachine.setState(new SimulationPause(stateMachine, tab));
		simulationSession.step();
		if(simulationSession.getTm().getZ1().equals(simulationSession.getCurrentTMConfiguration().getCurrentState())) {
			stateMachine.setState(new SimulationComplete(stateMachine, tab));
		}
	}

	@Override
	void autostep() {
		// nothing
	}

	@Override
	void reset() {
		// Re-parsing the stored model rebuilds the start configuration, so the paused run is
		// discarded.
		InputModel inputModel = simulationSession.getUsedInputModel();
		IParser parser = AlgorithmComponent.getCurrentParser();		
		ParserResult result = parser.parse(inputModel);
		if(!result.isInputModelCorrect()) {
			stateMachine.setState(new NotCorrectTM(stateMachine, tab));
		}
		else {
			stateMachine.setState(new CorrectTMDefined(stateMachine, tab));
		}
		simulationSession.setCurrentTMConfiguration(result.getTmConfig());
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}

	@Override
	void speed(int speed) {
		simulationSession.setSpeed(speed);
	}

	@Override
	void changeInputModel(InputModel inputModel) {
		// this shall not be possible
	}
}
