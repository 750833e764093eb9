/*
 * Initial state of the StateMachine and the state whenever the input model fails to parse; start,
 * pause, step and autostep do nothing here, so no simulation can run. changeInputModel stores and
 * parses the new model and moves to CorrectTMDefined only when it is correct. reset re-parses the
 * stored model and picks NotCorrectTM or CorrectTMDefined by the result. Both paths store the
 * parsed configuration and publish InputModelParsed for the tab.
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

public class NotCorrectTM extends AbstractState {

	private SimulationSession simulationSession;

	public NotCorrectTM(StateMachine stateMachine, Tab tab) {
		super();
		this.stateMachine = stateMachine;
		this.tab = tab;
		this.simulationSession = stateMachine.getSimulationSession();
	}

	@Override
	void start() {
		// nothing
	}

	@Override
	void pause() {
		// nothing
	}

	@Override
	void step() {
		// nothing
	}

	@Override
	void autostep() {
		// nothing
	}

	@Override
	void reset() {
		InputModel inputModel = simulationSession.getUsedInputModel();
		IParser parser = AlgorithmComponent.getCurrentParser();		
		ParserResult result = parser.parse(inputModel);
		if(!result.isInputModelCorrect()) {
			// Even a failing parse installs a new NotCorrectTM, which fires StateChanged again.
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
		// Stored before the state check so StateChanged listeners already see the new
		// configuration when CorrectTMDefined takes over.
		simulationSession.setCurrentTMConfiguration(result.getTmConfig());
		if(result.isInputModelCorrect()) {			
			stateMachine.setState(new CorrectTMDefined(stateMachine, tab));
		}
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}

}
