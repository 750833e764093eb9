/*
 * Holds a parser outcome: a correctness flag, the ParseError set and the resulting
 * TMConfiguration, each fixed by the constructor since no setters exist.
 */
package de.welvelia.turin.model;

import java.util.Set;

/**
 * Wird Ergebnis der Parser Klasse als Rückgabewert geliefert.
 * 
 * 
 * 
 */
public class ParserResult {

	private boolean inputModelCorrect;
	private Set<ParseError> errorSet;
	private TMConfiguration tmConfig;

	
	public ParserResult(boolean inputModelCorrect, TMConfiguration tmConfig,
			Set<ParseError> errorSet) {
		super();
		this.inputModelCorrect = inputModelCorrect;
		this.errorSet = errorSet;
		this.tmConfig = tmConfig;
	}

	public Set<ParseError> getErrorSet() {
		return errorSet;
	}

	public boolean isInputModelCorrect() {
		return inputModelCorrect;
	}

	/**
	 * Delegates to the stored configuration, so a null tmConfig throws NullPointerException here.
	 */
	public TM getTm() {
		return tmConfig.getTm();
	}

	public TMConfiguration getTmConfig() {
		return tmConfig;
	}

}
