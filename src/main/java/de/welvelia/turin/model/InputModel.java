package de.welvelia.turin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Beinhaltet Eingabewerte Daten innerhalb des Programms zum Weitergeben an
 * andere Instanzen über den EventBus.
 * 
 * 
 * 
 */
public class InputModel implements Serializable {

	/**
	 * Default editor state: empty editor text, one empty tape and sigma "1, 2".
	 */
	private static final long serialVersionUID = 1L;

	// Entspricht Input "editorText"
	private String editorText;

	// Entspricht Input "tapeInput"
	private List<String> tapeContent;
	// Entspricht Input "sigma"
	private String sigma;
	// Entspricht Input "numberOfTape"
	private int numberOfTapes;

	public InputModel() {
		editorText = "";
		tapeContent = new ArrayList<String>();
		// Holds one entry per tape, so the single empty string matches numberOfTapes = 1.
		tapeContent.add("");
		// Sigma is kept as comma-separated text here, not as a character set.
		sigma = "1, 2";
		numberOfTapes = 1;

	}

	public String getEditorText() {
		return editorText;
	}

	public void setEditorText(String editorText) {
		this.editorText = editorText;
	}

	public String getSigma() {
		return sigma;
	}

	public void setSigma(String sigma) {
		this.sigma = sigma;
	}

	public int getNumberOfTapes() {
		return numberOfTapes;
	}

	public void setNumberOfTapes(int numberOfTapes) {
		this.numberOfTapes = numberOfTapes;
	}

	public List<String> getTapeInput() {
		return tapeContent;
	}

	/**
	 * The list is stored as given, without a copy.
	 */
	public void setTapeInput(List<String> tapeInput) {
		this.tapeContent = tapeInput;
	}

}
