package de.welvelia.turin.model;

/**
 * In this class the position of the head (number of tape cell) and the content of the tape is stored.
 * This is needed to display the content in the TapePanel.
 * 
 */
public class TapeContent {
	
	/**
	 * Zero means the head is on the leftmost cell of the content.
	 */
	private int headIndex = 0;
	private String content = "";

	public int getHeadIndex() {
		return headIndex;
	}
	public void setHeadIndex(int headIndex) {
		this.headIndex = headIndex;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
		
}
