package de.welvelia.turin.statemachine;

import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.gui.TabManager;
import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is responsible to trigger the autostep() method of the current state
 * as long as the StateMachine is in the state: AutomaticSimulation and the tab is open
 * 
 */
public class AutoStepper extends Thread implements IEventBusListener {

	private StateMachine stateMachine;
	private Tab tab;
	
	// in milliseconds
	private static int MIN_INTERVAL = 100;
	// in milliseconds
	private static int MAX_INTERVAL = 1000;
	// number of speed steps to spread whole speed range between MIN and MAX Interval
	private static int NUM_OF_SPEED_STEPS = 10;
	
	private AtomicBoolean isTabClosed;
	
	public AutoStepper(Tab tab) {
		this.tab = tab;
		this.stateMachine = this.tab.getStateMachine();
		this.isTabClosed = new AtomicBoolean(false);
		EventBus.registerListener(MessageType.TabChanged, null, this);
		this.start();
	}
	
	@Override
	public void run() {		
		// The loop ends once the tab is closed or the thread is interrupted, which also happens
		// when the state is no longer AutomaticSimulation.
		while(!isInterrupted() && !isTabClosed.get()) {
			
			// The step runs on the Swing event thread so that state and GUI are changed on one
			// thread only.
			Runnable runnable = new Runnable() {
				public void run() {					
					if(stateMachine.getState().getClass() == AutomaticSimulation.class) {
						stateMachine.getState().autostep();
					}
					else {
						AutoStepper.this.interrupt();
					}
				}
			};
			
			EventQueue.invokeLater(runnable);
		
		    try {
		    	int speed = stateMachine.getSimulationSession().getSpeed();
		    	// The integer division gives 90 ms per speed step; a speed above 10 makes the
		    	// interval negative, and sleep then throws IllegalArgumentException.
		    	Thread.sleep((MAX_INTERVAL-(speed * ((MAX_INTERVAL-MIN_INTERVAL)/NUM_OF_SPEED_STEPS))));
		    }
		    catch(InterruptedException e) {
		    	// Sets the flag again after sleep cleared it, so the loop condition sees the
		    	// interrupt.
		    	this.interrupt();
		    }
		}
		// Unregisters on the Swing event thread, which is the one that runs the TabChanged listeners.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				EventBus.getContextMap().get(null).get(MessageType.TabChanged).remove(AutoStepper.this);
			}
		});
	}
	
	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if(message == MessageType.TabChanged) {			
			// Any tab change is checked; only the removal of this tab stops the thread.
			if(!TabManager.getInstance().getTabs().contains(tab)) {
				isTabClosed.set(true);
			}
		}
	}
}
