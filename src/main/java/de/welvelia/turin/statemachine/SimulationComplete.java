/*
 * Final state, entered once the current state equals the TM's Z1; its constructor copies the
 * output word of the first tape into the session result. Starting and stepping do nothing, so the
 * finished run stays as it is. reset clears the result, re-parses the stored model, chooses
 * NotCorrectTM or CorrectTMDefined, focuses the input dock and installs the fresh configuration.
 * changeInputModel only parses and publishes the result.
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

/**
 * This state occurs as soon as the TM has reached its final state.
 * The simulation is completed and read-only.
 * 
 */
public class SimulationComplete extends AbstractState {

	private SimulationSession simulationSession;
	
	/**
	 * The result is taken at construction, so it reflects the tape at the moment Z1 is reached.
	 */
	public SimulationComplete(StateMachine stateMachine, Tab tab) {
		super();
		this.stateMachine = stateMachine;
		this.tab = tab;
		// get(0) fails if the tape list is empty.
		this.stateMachine.getSimulationSession().setResult(this.stateMachine.getSimulationSession().getCurrentTMConfiguration().getTmTapes().get(0).getResult());
		// The field is assigned after the result is set, which is why the constructor reads the
		// session through stateMachine.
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
		/*
		 * setting the input model and parsing it
		 */
		InputModel inputModel = simulationSession.getUsedInputModel();
		// The result is cleared before parsing so the old output is gone by the time the state
		// change is announced.
		IParser parser = AlgorithmComponent.getCurrentParser();
		
		//clear Result
		stateMachine.getSimulationSession().setResult("");
		
		ParserResult result = parser.parse(inputModel);
		if(!result.isInputModelCorrect()) {
			stateMachine.setState(new NotCorrectTM(stateMachine, tab));
		}
		else {
			stateMachine.setState(new CorrectTMDefined(stateMachine, tab));
		}
		
		// Moves focus to the tab's input dock once the state has been switched.
		tab.getController().setFocusedDockable(tab.getInputDock(), true);
		
		simulationSession.setCurrentTMConfiguration(result.getTmConfig());
		
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}

	@Override
	void speed(int speed) {
		simulationSession.setSpeed(speed);
	}

	@Override
	void changeInputModel(InputModel inputModel) {		
		// Unlike NotCorrectTM and CorrectTMDefined, the new model is neither stored nor used for
		// the configuration, so the finished run stays as it is while listeners still receive the
		// parse result.
		IParser parser = AlgorithmComponent.getCurrentParser();		
		ParserResult result = parser.parse(inputModel);		
		EventBus.fireMessage(MessageType.InputModelParsed, tab, result);
	}
}
