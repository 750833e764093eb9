package de.welvelia.turin.model;

import de.welvelia.turin.algorithms.AlgorithmComponent;
import de.welvelia.turin.algorithms.ISimulator;
import de.welvelia.turin.gui.Tab;
import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.MessageType;

/**
 * Model für eine SimulationSession.
 * 
 * 
 * 
 */
public class SimulationSession {
	/**
	 * Each setter except setUsedInputModel fires SimulationSessionChanged in this tab's context.
	 */
	private TMConfiguration currentTMConfiguration;
	private String result;
	private int speed;
	private InputModel usedInputModel;
	private Tab tab;

	/**
	 * Starts from the default machine in its start state with empty tapes, speed 0 and an empty
	 * result.
	 */
	public SimulationSession(Tab tab) {
		super();
		this.tab = tab;
		TM tm = new TM();
		currentTMConfiguration = new TMConfiguration(tm.getZ0(), tm);
		speed = 0;
		result = "";
	}
	
	public void step(){
		ISimulator simulator = AlgorithmComponent.getSimulator();
		// Replaces the configuration and fires exactly one change event.
		this.setCurrentTMConfiguration(simulator.nextStep(currentTMConfiguration));
	}

	public InputModel getUsedInputModel() {
		return usedInputModel;
	}

	/**
	 * Does not fire an event, unlike the other setters.
	 */
	public void setUsedInputModel(InputModel usedInputModel) {
		this.usedInputModel = usedInputModel;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
		fire();
	}

	public int getSpeed() {
		return speed;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
		fire();
	}

	/**
	 * Gibt die TM der TMConfiguration zurück.
	 * 
	 * @return
	 */
	public TM getTm() {
		return currentTMConfiguration.getTm();
	}

	/**
	 * Gibt die TMConfiguration zurück
	 * 
	 * @return
	 */
	public TMConfiguration getCurrentTMConfiguration() {
		return currentTMConfiguration;
	}

	/**
	 * Setzt eine neue TMConfiguration
	 * 
	 * @param currentTMConfiguration
	 */
	public void setCurrentTMConfiguration(
			TMConfiguration currentTMConfiguration) {
		this.currentTMConfiguration = currentTMConfiguration;
		fire();
	}

	/*
	 * Löst einen neuen Eventbus aus falls ein Wert innerhalb des Models
	 * verändert wurde. Alle registrierten Klassen mit einer jeweiligen Instanz
	 * von "IEventBusListener" innerhalb des aktuellen Kontextes können auf
	 * diese Änderungen reagieren und sich selbst im Gui neuzeichnen oder die in
	 * obj übergebenen Informationen nutzen.
	 */
	public void fire() {
		// The tab context must be registered on the bus, or fireMessage throws
		// NullPointerException.
		EventBus.fireMessage(MessageType.SimulationSessionChanged, tab, this);
	}

}
