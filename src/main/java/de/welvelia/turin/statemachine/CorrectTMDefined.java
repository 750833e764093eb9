/*
 * State after the input model has parsed correctly and before a run begins. start switches to
 * AutomaticSimulation and launches an AutoStepper for the tab. step runs a single step into
 * SimulationPause, or into SimulationComplete once Z1 is reached. changeInputModel stores and
 * re-parses the new model, staying here while it is correct and falling to NotCorrectTM otherwise.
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

public class CorrectTMDefined extends AbstractState {

	private SimulationSession simulationSession;

	public CorrectTMDefined(StateMachine stateMachine, Tab tab) {
		super();
		this.stateMachine = stateMachine;
		this.tab = tab;
		this.simulationSession = stateMachine.getSimulationSession();
	}

	@Override
	void start() {
		// The state is set first so that the stepper's first tick finds AutomaticSimulation; any
		// other state class makes the stepper stop.
		stateMachine.setState(new AutomaticSimulation(stateMachine, tab));		
		new AutoStepper(tab);
	}

	@Override
	void pause() {
		// nothing
	}

	@Override
	void step() {
		stateMachine.setState(new SimulationPause(stateMachine, tab));
		simulationSession.step();
		if(simulationSession.getTm().getZ1().equals(simulationSession.getCurrentTMConfiguration().getCurrentState())) {
			stateMachine.setState(new SimulationComplete(stateMachine, tab));
		}
	}

	@Override
	void autostep() {
		// shall not happen
	}

	@Override
	void reset() {
		InputModel inputModel = simulationSession.getUsedInputModel();
		IParser parser = AlgorithmComponent.getCurrentParser();		
		// Re-parsing the stored model rebuilds the start configuration, and a correct model
		// installs a fresh CorrectTMDefined.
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
		simulationSession.setUsedInputModel(inputModel);
		IParser parser = AlgorithmComponent.getCurrentParser();
		ParserResult result = parser.parse(inputModel);
		// The configuration is replaced even when parsing fails, and it is in place before any
		// switch to NotCorrectTM announces StateChanged.
		simulationSession.setCurrentTMConfiguration(result.getTmConfig());
		if(!result.isInputModelCorrect()) {			
			stateMachine.setState(new NotCorrectTM(stateMachine, tab));
		}
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}
}
