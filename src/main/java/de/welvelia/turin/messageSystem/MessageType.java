/*
 * Event kinds; EventBus keeps one listener set per kind in every context.
 */
package de.welvelia.turin.messageSystem;

public enum MessageType {
	StateChanged, 
	SimulationSessionChanged,
	InputModelParsed,
	TabChanged
}
