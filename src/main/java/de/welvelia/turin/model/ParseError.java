package de.welvelia.turin.model;

/**
 * Ein Fehler, den der Parser in der Eingabe gefunden hat. Die Zeilennummer gilt
 * für Programmzeilen (ab 1) und Bandwörter (ab 0); sonst bleibt sie 0.
 * 
 */
public class ParseError {

	private ErrorType errorType;
	private String message;
	private int lineNumber;

	public ParseError(ErrorType errorType, String message) {
		// Errors not bound to a line keep 0.
		this(errorType, message, 0);
	}

	public ParseError(ErrorType errorType, String message, int lineNumber) {
		this.errorType = errorType;
		this.message = message;
		// Console appends the number only for EditorLineError messages.
		this.lineNumber = lineNumber;
	}

	public ErrorType getErrorType() {
		return errorType;
	}

	public String getMessage() {
		return message;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}
