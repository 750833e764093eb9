/*
 * Keeps a tape as a chain of TMSegment cells reachable only through the cell under the head,
 * currentSegment; both ends are found by walking the neighbour links from it. The constructor
 * builds the chain from the input with the head on its first character. getTapeContent renders the
 * whole chain with the head's position for display, and getResult reads the output word. The
 * leftEndChangend flag is cleared by its own getter, so each set is reported once.
 */
package de.welvelia.turin.model;

import de.welvelia.turin.algorithms.TConstants;

import java.util.Set;

/**
 * There are several tapes implemented in this TM
 * Each tape consists of segments. Each character on the tape is part of one segment
 * 
 */
public class TMTape {

	private TMSegment currentSegment;
	private Set<Character> sigma;
	private boolean leftEndChangend = false;
		
	public TMTape(Set<Character> sigma) {		
		this.currentSegment = new TMSegment();
		this.sigma = sigma;
	}
	
	public TMTape(Set<Character> sigma, String initalContent) {
		this.sigma = sigma;
		
		// The input is built from its last character leftwards so the head ends on the first one:
		// for "abc", 'c' is made first, then 'b' is linked left of it, then 'a', leaving
		// currentSegment on 'a'. Empty input gives a single blank cell.
		if(!initalContent.isEmpty()) {
			String initalContentR = new StringBuffer(initalContent).reverse().toString();
			this.currentSegment = new TMSegment(initalContentR.charAt(0));
			
			initalContentR = initalContentR.substring(1);			
			TMSegment tmp = currentSegment;
			if(!initalContentR.isEmpty()) {
				// The isEmpty check skips any empty piece that split("") can yield.
				for(String s : initalContentR.split("")) {
					if(!s.isEmpty()) {
						currentSegment = new TMSegment(s.charAt(0));
						tmp.setLeftNeighbour(currentSegment);
						currentSegment.setRightNeighbour(tmp);
						tmp = currentSegment;
					}
				}
			}
		}
		else {
			this.currentSegment = new TMSegment();
		}
	}
	
	public TMSegment getCurrentSegment() {
		return currentSegment;
	}

	public void setCurrentSegment(TMSegment currentSegment) {
		this.currentSegment = currentSegment;
	}
	
	public TMSegment getLeftEnd() {
		TMSegment segment = currentSegment;
		while(segment.hasLeftNeighbour()) {
			segment = segment.getLeftNeighbour();
		}
		return segment;
	}
	
	public TMSegment getRightEnd() {
		TMSegment segment = currentSegment;
		while(segment.hasRightNeighbour()) {
			segment = segment.getRightNeighbour();
		}
		return segment;
	}
	
	public TapeContent getTapeContent() {
		TapeContent tapeContent = new TapeContent();
		// headIndex stays 0 when the head is on the left end, since only cells after the first are
		// compared; cells a, b, c with the head on b give content "abc" and headIndex 1.
		int headIndex = 0;
		TMSegment segment = getLeftEnd();
		String content = segment.getSymbol().toString();
		while(segment.hasRightNeighbour()) {
			segment = segment.getRightNeighbour();
			content += segment.getSymbol().toString();
			headIndex++;
			if(segment.equals(currentSegment)) {
				tapeContent.setHeadIndex(headIndex);
			}
		}
		tapeContent.setContent(content);
		return tapeContent;
	}
	
	public String getResult() {
		TMSegment segment = getLeftEnd();
		String result = "";
		// Leading blanks are skipped first, and an all-blank tape returns "". Collection then
		// stops at a blank, the split symbol, a symbol outside sigma, or the right end, so blank,
		// 1, 1, blank yields "11" when 1 is in sigma.
		while(segment.getSymbol().equals(TConstants.emptySymbol)) {
			if(!segment.hasRightNeighbour()) {
				return result;
			}
			segment = segment.getRightNeighbour();
		}
		while(!segment.getSymbol().equals(TConstants.emptySymbol) && 
				!segment.getSymbol().equals(TConstants.splitSymbol) && sigma.contains(segment.getSymbol())) {
			result += segment.getSymbol();
			if(!segment.hasRightNeighbour()) {
				return result;
			}
			segment = segment.getRightNeighbour();
		}
		return result;
	}
	
	public boolean isLeftEndChangend() {
		// Reading the flag resets it.
		boolean tmp = leftEndChangend;
		leftEndChangend = false;
		return tmp;
	}

	public void setLeftEndChangend(boolean leftEndChangend) {
		this.leftEndChangend = leftEndChangend;
	}
}
