/*
 * Snapshot of a running machine: current state, the TM and one TMTape per tape, with the count
 * taken from the TM at construction. Either constructor needs a non-null TM.
 */
package de.welvelia.turin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Beschreibt den aktuellen Zustand der Turingmaschine.
 * 
 * 
 * 
 */
public class TMConfiguration {

	private String currentState;
	// Enthält die aktuelle Turingmaschine
	private TM tm;
	private List<TMTape> tmTapes = new ArrayList<TMTape>();

	public TMConfiguration(String currentState, TM tm) {
		super();
		this.currentState = currentState;
		this.tm = tm;
		// initialisiere Tapes
		for (int t = 0; t <= tm.getNumberOfTapes() - 1; t++) {
			// Each tape gets the TM's sigma and no content; numberOfTapes 0 leaves the list empty.
			tmTapes.add(new TMTape(this.tm.getSigma()));
		}
	}

	public TMConfiguration(String currentState, TM tm, String initialContent) {
		super();
		this.currentState = currentState;
		this.tm = tm;
		// initialisiere Tapes
		this.tmTapes.add(new TMTape(this.tm.getSigma(),initialContent));
		// Starts at 1 because tape 0 already holds initialContent: with 3 tapes this adds empty
		// tapes 1 and 2.
		for (int t = 1; t <= tm.getNumberOfTapes() - 1; t++) {
			tmTapes.add(new TMTape(this.tm.getSigma()));
		}
	}

	public String getCurrentState() {
		return currentState;
	}

	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public TM getTm() {
		return tm;
	}

	public void setTm(TM tm) {
		this.tm = tm;
	}

	public List<TMTape> getTmTapes() {
		return tmTapes;
	}

	public void setTmTapes(List<TMTape> tmTapes) {
		this.tmTapes = tmTapes;
	}
}
