/*
 * Plain data holder for a Turing machine definition: transition map, start state z0, stop state
 * z1, state set, input alphabet sigma, tape alphabet gamma and tape count. Both constructors and
 * all setters store references as given, and the getters return the live collections, so changes
 * made through them alter this TM.
 */
package de.welvelia.turin.model;

import de.welvelia.turin.algorithms.TConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Model für die Turingmaschine. Hält alle relevanten Bedingungen für die
 * vollständige Definition einer Turingmaschine.
 * 
 * 
 * 
 */
public class TM {
	/**
	 * Maps strings such as "z0,1" to strings such as "z1,0,L"; this class never parses them.
	 */
	private HashMap<String, String> transitions;
	private String z0, z1;
	private Set<String> states;
	private Set<Character> gamma;
	private Set<Character> sigma;
	// Hält immer die Anzahl der sich innerhalb der StateMachine befindenden
	// Bänder.
	private int numberOfTapes;

	public TM(HashMap<String, String> transitions, String z0, String z1, Set<Character> sigma,
			Set<Character> gamma, int numberOfTapes, Set<String> states) {

		super();
		this.transitions = transitions;
		this.z0 = z0;
		this.z1 = z1;
		this.sigma = sigma;
		this.gamma = gamma;
		this.numberOfTapes = numberOfTapes;
		this.states = states;
	}

	/**
	 * Default Konstruktor. 2 Zustände (z0, z1), 2 Bandalphabet-elemente
	 * (*,_) 1 Band
	 */
	public TM() {
		// Sigma stays empty here, so a TMConfiguration built from this TM passes its tapes an
		// empty sigma.
		transitions = new HashMap<String, String>();
		this.z0 = TConstants.startState;
		this.z1 = TConstants.endState;
		sigma = new HashSet<Character>();
		gamma = new HashSet<Character>();
		gamma.add(TConstants.splitSymbol);
		gamma.add(TConstants.emptySymbol);
		numberOfTapes = 1;
		states = new HashSet<String>();
		states.add(TConstants.startState);
		states.add(TConstants.endState);
	}

	public HashMap<String, String> getTransitions() {
		return transitions;
	}

	public void setTransitions(HashMap<String, String> transitions) {
		this.transitions = transitions;
	}

	public String getZ0() {
		return z0;
	}

	public void setZ0(String z0) {
		this.z0 = z0;
	}

	public int getNumberOfTapes() {
		return numberOfTapes;
	}

	/**
	 * TMConfiguration reads this only in its constructors, so changing it later leaves existing
	 * tape lists at their old size.
	 */
	public void setNumberOfTapes(int numberOfTapes) {
		this.numberOfTapes = numberOfTapes;
	}

	public String getZ1() {
		return z1;
	}

	public void setZ1(String z1) {
		this.z1 = z1;
	}

	public Set<Character> getSigma() {
		return sigma;
	}

	public void setSigma(Set<Character> sigma) {
		this.sigma = sigma;
	}

	public Set<Character> getGamma() {
		return gamma;
	}

	public void setGamma(Set<Character> gamma) {
		this.gamma = gamma;
	}

	public Set<String> getStates() {
		return states;
	}

	public void setStates(Set<String> states) {
		this.states = states;
	}
}
