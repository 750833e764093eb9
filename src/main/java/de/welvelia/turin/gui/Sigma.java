/*
 * Edits the input alphabet held in the input model and flags alphabet errors. Each key release
 * copies the field text into the InputModel and passes the model to StateMachine.changeInputModel.
 * Parse results return as InputModelParsed events: if any ParseError has type ErrorSigma, an error
 * icon is shown whose tooltip lists those messages, otherwise the icon is hidden. StateChanged
 * events enable the field only while the state is exactly CorrectTMDefined or NotCorrectTM.
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.ErrorType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParseError;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.statemachine.CorrectTMDefined;
import de.welvelia.turin.statemachine.NotCorrectTM;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Field in GUI to enter the alphabet
 *
 */
public class Sigma extends JPanel implements KeyListener, IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private InputModel inputModel;
	private JTextField sigma;
	private JLabel label;
	private JLabel pic;

	public Sigma(StateMachine stateMachine, InputModel inputModel, Tab tab) {
		this.stateMachine = stateMachine;
		this.inputModel = inputModel;

		EventBus.registerListener(MessageType.StateChanged, tab, this);
		EventBus.registerListener(MessageType.InputModelParsed, tab, this);

		setLayout(new FlowLayout());
		// label
		label = new JLabel("Eingabealphabet");
		// Same measured width as the label in NumberOfTapes, so both labels line up.
		final int length = javax.swing.SwingUtilities.computeStringWidth(label
				.getFontMetrics(label.getFont()), "Eingabealphabet") + 20;
		label.setPreferredSize(new Dimension(length, 20));
		label.setMinimumSize(new Dimension(length, 20));

		// pic to display when error
		ImageIcon icon = new ImageIcon(ClassLoader
				.getSystemResource("images/error.png"), "error");
		pic = new JLabel(icon);
		pic.setVisible(false);
		pic.setToolTipText("");
		// Space left for the text field is 240 px minus the width of "x99" plus 30; for example,
		// if "x99" measures 20 px, width is 190.
		final int width = 240
				- (javax.swing.SwingUtilities.computeStringWidth(label
						.getFontMetrics(label.getFont()), "x99") + 30);
		final FontMetrics fm2 = label.getFontMetrics(label.getFont());
		// get default grid size, depending to font
		final int signs = (width / fm2.charWidth('W')) - 2;
		// set text field
		sigma = new JTextField(signs);
		sigma.setText(inputModel.getSigma());
		sigma.setName("sigma");
		sigma.addKeyListener(this);

		add(label);
		add(sigma);
		add(pic);
	}

	@Override
	public void keyPressed(KeyEvent ke) {

	}

	@Override
	/**
	 * text changed, IM changed
	 */
	public void keyReleased(KeyEvent ke) {
		// Runs on every released key, including arrows and modifiers, so the model is updated and
		// changeInputModel called even when the text did not change.
		inputModel.setSigma(sigma.getText());
		stateMachine.changeInputModel(inputModel);
	}

	@Override
	public void keyTyped(KeyEvent ke) {

	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		// en/dis -able field and pic depending of state
		if (message == MessageType.StateChanged) {
			if (stateMachine.getState().getClass() == CorrectTMDefined.class
					|| stateMachine.getState().getClass() == NotCorrectTM.class) {
				sigma.setEnabled(true);
			} else {
				sigma.setEnabled(false);
			}
		}
		// if parsed, error will be shown, visible und set tooltip
		if (message == MessageType.InputModelParsed) {
			// Set if at least one error in the set is of type ErrorSigma; errors of other types
			// leave the icon hidden.
			boolean error = false;
			ParserResult result = ((ParserResult) obj);
			for (ParseError e : result.getErrorSet()) {
				if (e.getErrorType() == (ErrorType.ErrorSigma)) {
					error = true;
				}
			}
			if (error) {
				pic.setVisible(true);
				pic.setToolTipText(getToolTip(result));

			} else {
				pic.setVisible(false);
			}
		}
	}

	// build tooltip
	public String getToolTip(ParserResult result) {
		// Wraps each ErrorSigma message, followed by a line break, inside html tags so Swing
		// renders the tooltip on several lines; with no matching errors the result is
		// "<html></html>".
		String toolTip = "<html>";
		for (ParseError e : result.getErrorSet()) {
			if (e.getErrorType() == (ErrorType.ErrorSigma)) {
				toolTip = toolTip + e.getMessage() + "<br>";
			}
		}
		toolTip += "</html>";
		return toolTip;
	}

}
