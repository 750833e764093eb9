/*
 * Holds one tape cell as a node of a doubly linked list: a single character plus optional left and
 * right neighbour links, where a null link marks that end of the tape. The String-taking
 * constructors and setSymbol keep only the first character, so "ab" stores 'a' and an empty string
 * throws. Links are set one side at a time, so callers must set both directions themselves to keep
 * the chain consistent.
 */
package de.welvelia.turin.model;

import de.welvelia.turin.algorithms.TConstants;

/**
 * A segment represents one character on the tape of the TM
 * 
 */
public class TMSegment {

	private Character symbol;
	private TMSegment leftNeighbour;
	private TMSegment rightNeighbour;

	/**
	 * Empty symbol
	 */
	public TMSegment() {
		// The default cell holds TConstants.emptySymbol, the blank that TMTape.getResult skips and
		// stops at.
		this.symbol = TConstants.emptySymbol;
	}
	
	public TMSegment(Character symbol) {
		this.symbol = symbol;
	}
	
	public TMSegment(TMSegment leftNeighbour, String symbol) {
		this.leftNeighbour = leftNeighbour;
		this.symbol = symbol.charAt(0);
	}
	
	public TMSegment(String symbol, TMSegment rightNeighbour) {
		this.symbol = symbol.charAt(0);
		this.rightNeighbour = rightNeighbour;
	}
	
	public TMSegment(TMSegment leftNeighbour, String symbol, TMSegment rightNeighbour) {
		this.leftNeighbour = leftNeighbour;
		this.symbol = symbol.charAt(0);
		this.rightNeighbour = rightNeighbour;
	}
	
	public Character getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol.charAt(0);
	}

	public TMSegment getLeftNeighbour() {
		return leftNeighbour;
	}

	public void setLeftNeighbour(TMSegment leftNeighbour) {
		this.leftNeighbour = leftNeighbour;
	}

	public TMSegment getRightNeighbour() {
		return rightNeighbour;
	}

	public void setRightNeighbour(TMSegment rightNeighbour) {
		this.rightNeighbour = rightNeighbour;
	}
	
	/**
	 * A null right link means this cell is the right end, and TMTape.getRightEnd walks until this
	 * returns false.
	 */
	public boolean hasRightNeighbour() {
		if(rightNeighbour == null) {
			return false;
		}
		return true;
	}
	
	public boolean hasLeftNeighbour() {
		if(leftNeighbour == null) {
			return false;
		}
		return true;
	}
}
