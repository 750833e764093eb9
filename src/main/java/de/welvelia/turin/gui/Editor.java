package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.statemachine.CorrectTMDefined;
import de.welvelia.turin.statemachine.NotCorrectTM;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editor for the program of the TM, with the line numbers left of it
 *
 */
public class Editor extends JPanel implements KeyListener, IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private InputModel inputModel;
	private JTextArea textArea;
	private LineNumbers lineNumbers;

	public Editor(StateMachine stateMachine, Tab tab, InputModel inputModel) {
		this.stateMachine = stateMachine;
		this.inputModel = inputModel;
		EventBus.registerListener(MessageType.StateChanged, tab, this);

		// The area opens with the text the model already holds.
		textArea = new JTextArea(inputModel.getEditorText());
		textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		textArea.addKeyListener(this);

		// line numbers and error markers, scrolled together with the text
		lineNumbers = new LineNumbers(stateMachine, tab, inputModel);
		// Sized before it becomes the row header, so the numbers cover the initial text.
		fitLineNumbers();
		JScrollPane scroll = new JScrollPane(textArea);
		scroll.setRowHeaderView(lineNumbers);

		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
	}

	public Font getEditorFont() {
		return textArea.getFont();
	}

	/**
	 * Metrics of the font set in the constructor, monospaced 13 point.
	 */
	public FontMetrics getEditorFontMetrics() {
		return textArea.getFontMetrics(textArea.getFont());
	}

	// the line numbers are as high as the text, so each line gets its number
	private void fitLineNumbers() {
		lineNumbers.setPreferredSize(new Dimension(lineNumbers.getPreferredSize().width,
				textArea.getPreferredSize().height));
		lineNumbers.revalidate();
	}

	@Override
	public void keyPressed(KeyEvent ke) {

	}

	/**
	 * text changed, IM changed
	 */
	@Override
	public void keyReleased(KeyEvent ke) {
		// The model takes the new text before the state machine is told, so the machine works on
		// what was just typed. ke is never read, so callers may pass null.
		inputModel.setEditorText(textArea.getText());
		fitLineNumbers();
		stateMachine.changeInputModel(inputModel);
	}

	@Override
	public void keyTyped(KeyEvent ke) {

	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		// the program can be edited only while the machine is in CorrectTMDefined or NotCorrectTM
		if (message == MessageType.StateChanged) {
			// Compares exact classes, so a subclass of either state would not count as editable.
			textArea.setEditable(stateMachine.getState().getClass() == CorrectTMDefined.class
					|| stateMachine.getState().getClass() == NotCorrectTM.class);
		}
	}

}
