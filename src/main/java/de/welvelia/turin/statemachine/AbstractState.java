/*
 * Base for the states of StateMachine: each subclass holds the machine and its tab and implements
 * every user action, either doing nothing, acting, or replacing itself through
 * stateMachine.setState.
 */
package de.welvelia.turin.statemachine;

import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.model.InputModel;

/**
 * Abstract State in which all needed methods are declared 
 * 
 */
public abstract class AbstractState {

	protected StateMachine stateMachine;
	protected Tab tab;	
	
	abstract void start();
	abstract void pause();
	abstract void step();
	abstract void autostep();
	abstract void reset();
	abstract void speed(int speed);
	abstract void changeInputModel(InputModel inputModel);
	
}
