/*
 * Shows the errors of each parse in a read-only text area. The constructor subscribes to
 * InputModelParsed messages for its tab, and fetchBusEvent rebuilds the whole text from the
 * ParserResult's error set, one error a line.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.ErrorType;
import de.welvelia.turin.model.ParseError;
import de.welvelia.turin.model.ParserResult;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Lists the errors of the last parse, one a line
 *
 */
public class Console extends JPanel implements IEventBusListener {

	private static final long serialVersionUID = 1L;
	private JTextArea messages;

	public Console(Tab tab) {
		EventBus.registerListener(MessageType.InputModelParsed, tab, this);
		messages = new JTextArea();
		messages.setEditable(false);
		setLayout(new BorderLayout());
		add(new JScrollPane(messages), BorderLayout.CENTER);
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.InputModelParsed) {
			String text = "";
			// For InputModelParsed the bus object must be a ParserResult, or this cast throws a
			// ClassCastException.
			for (ParseError e : ((ParserResult) obj).getErrorSet()) {
				text += e.getMessage();
				// the message of an editor line error ends where its line number belongs
				if (e.getErrorType() == ErrorType.EditorLineError) {
					text += e.getLineNumber();
				}
				text += "\n";
			}
			// The text is replaced as a whole, so an empty error set clears the errors of the
			// previous parse.
			messages.setText(text);
		}
	}
}
