/*
 * Edits a machine's tape input as a column of numbered text fields, one per entry of the model's
 * tape input list, with icon labels for adding and removing fields. Every key release, add or
 * remove rebuilds the full list of strings from the fields, writes it into the InputModel and
 * passes the model to the state machine. State changes enable the controls only while a machine is
 * defined, correct or not. Parse results show an error icon beside each field that has input
 * errors. The field list and the error label list grow and shrink together, so a field's index is
 * also the line number that parse errors use.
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class TapeInput extends JPanel implements KeyListener, IEventBusListener, MouseListener {

	private static final long serialVersionUID = 1L;
	
	private StateMachine stateMachine;
	private InputModel inputModel;
	private JPanel textfieldPanel;
	private JPanel buttonPanel;
	private JPanel rightSide;
	private JPanel leftSide;
	private List<JTextField> tapeInputFields = new ArrayList<JTextField>();
	private List<JLabel> errorLabels = new ArrayList<JLabel>();
	
	//TODO eventuell eigene label Klasse die die fehlermeldungen mit enthält
	
	public TapeInput(StateMachine stateMachine, InputModel inputModel, Tab tab){
		
		this.stateMachine = stateMachine;
		this.inputModel = inputModel;
		EventBus.registerListener(MessageType.StateChanged, tab, this);
		EventBus.registerListener(MessageType.InputModelParsed, tab, this);

		// erstellen des Hauptbedienelements
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		leftSide = new JPanel();
		rightSide = new JPanel();

		JPanel panel = new JPanel();

		// linke spalte der erzeugten textboxen
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		// label für tapeinput
		JLabel label = new JLabel("Bandeingabe");
		// The width follows the font. With "Eingabealphabet" 90 pixels and "x99" 20 pixels wide,
		// length = 90 + 20 - (20 + 12) = 78.
		int length = SwingUtilities.computeStringWidth(label.getFontMetrics(label.getFont()),
				"Eingabealphabet") + 20
				- (SwingUtilities.computeStringWidth(label.getFontMetrics(label.getFont()), "x99") + 12);
		label.setPreferredSize(new Dimension(length, 20));
		label.setMinimumSize(new Dimension(length, 20));
		panel.add(label);

		leftSide.add(panel);

		// rechte spalte der erzeugten textboxen
		for (int i = 0; i < inputModel.getTapeInput().size(); i++) {
			// setzten des layouts für die rechte Spalte um vertikale
			// aneinanderreihung zu realisieren
			rightSide.setLayout(new BoxLayout(rightSide, BoxLayout.Y_AXIS));

			// holt sich ein neue panel mit einem inputfield bandeingabe
			textfieldPanel = makeTextfieldPanel("x" + i, inputModel.getTapeInput().get(i));

			rightSide.add(textfieldPanel);
			textfieldPanel.revalidate();
		}

		// mit hinzu fügen von textfields ist ein untermenue notwendig
		buttonPanel = makeButtonPanel();
		
		leftSide.setLayout(new BoxLayout(leftSide, BoxLayout.Y_AXIS));
		leftSide.add(buttonPanel);

		add(leftSide);
		add(rightSide);

	}

	// method for creating a textbox panel
	public JPanel makeTextfieldPanel(String labelText, String text) {

		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(240, 30));
		panel.setMinimumSize(new Dimension(240, 30));
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		final JLabel label = new JLabel(labelText, SwingConstants.LEFT);
		// Extra für TextFeld
		int signs = (240 - (30 + SwingUtilities.computeStringWidth(label.getFontMetrics(label.getFont()), "x99")))
				/ label.getFontMetrics(label.getFont()).charWidth('W') - 2;
		final JTextField inputTF = new JTextField(signs);

		ImageIcon icon = new ImageIcon(ClassLoader.getSystemResource("images/error.png"), "error");
		JLabel error = new JLabel(icon);

		// setzte das label auf fixe breite damit das komponenten panel problemlos
		// aufgerufen werden kann
		label.setPreferredSize(new Dimension(SwingUtilities.computeStringWidth(label.getFontMetrics(label.getFont()), "x99"), 20));
		label.setMinimumSize(new Dimension(SwingUtilities.computeStringWidth(label.getFontMetrics(label.getFont()), "x99"), 20));

		// This panel hears each key release in the field and resubmits the whole tape input.
		inputTF.addKeyListener(this);
		inputTF.setText(text);
		
		// The field and its error label are appended at the same position of their lists, which
		// ties index i of both to tape entry i.
		tapeInputFields.add(inputTF);
		
		// Hidden until a parse result names this line.
		error.setVisible(false);
		error.setToolTipText("");
		
		errorLabels.add(error);

		panel.add(label);
		panel.add(inputTF);
		panel.add(error);

		return panel;

	}
	
	public JPanel makeButtonPanel(){
		
		JPanel panel = new JPanel();
		
		JLabel addTextfield = new JLabel();
		// The names tell the two buttons apart in mousePressed. Their order in the panel makes add
		// component 0 and remove component 1.
		addTextfield.setName("add");
		addTextfield.setIcon(new ImageIcon(ClassLoader.getSystemResource("images/bullet_toggle_plus.png")));
		addTextfield.addMouseListener(this);
		
		JLabel removeTextfield = new JLabel();
		removeTextfield.setName("remove");
		removeTextfield.setIcon(new ImageIcon(ClassLoader.getSystemResource("images/bullet_toggle_minus.png")));
		// Remove starts disabled. It is enabled by adding a field, or by a state change while more
		// than one field exists.
		removeTextfield.setEnabled(false);
		removeTextfield.addMouseListener(this);
		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setMaximumSize(new Dimension(40, 28));
		panel.setPreferredSize(new Dimension(40, 28));
		
		panel.add(addTextfield);
		panel.add(removeTextfield);
		
		return panel;
	}

	public void keyPressed(KeyEvent ke) {

	}

	/**
	 * Runs for every released key, including keys that do not change the text, and always sends
	 * the full list.
	 */
	public void keyReleased(KeyEvent ke) {
		List<String> tapeInput = new ArrayList<String>();
		
		for (JTextField t : tapeInputFields) {
			
			tapeInput.add(t.getText());
		}
		
		inputModel.setTapeInput(tapeInput);
		
		stateMachine.changeInputModel(inputModel);
	}

	public void keyTyped(KeyEvent ke) {

	}
	
	public void fetchBusEvent(MessageType message, Object obj) {
		//TODO vielleicht alles in eine methode packen
		if (message == MessageType.StateChanged) {
			
			// Exact class checks: the inputs are editable only in CorrectTMDefined and
			// NotCorrectTM. In every other state the fields and both buttons are disabled.
			if (stateMachine.getState().getClass() != CorrectTMDefined.class && 
					stateMachine.getState().getClass() != NotCorrectTM.class) {
				for (JTextField t : tapeInputFields) {
					t.setEnabled(false);
				}
				
				buttonPanel.getComponent(0).setEnabled(false);
				buttonPanel.getComponent(1).setEnabled(false);
			} else {
				for (JTextField t : tapeInputFields) {
					t.setEnabled(true);
				}
				buttonPanel.getComponent(0).setEnabled(true);
				// After a state change, remove is re-enabled only when there are at least two
				// fields.
				if (tapeInputFields.size() > 1) {
					buttonPanel.getComponent(1).setEnabled(true);
				}
			}
		}
		
		if (message == MessageType.InputModelParsed) {
			
			boolean error = false;
			ParserResult result = (ParserResult)obj;
			List<ParseError> errorList = new ArrayList<ParseError>();
			
			for(ParseError e : result.getErrorSet()) {
				// Only errors of type InputError are collected here; other error types are ignored
				// by this view.
				if (e.getErrorType() == ErrorType.InputError){
					errorList.add(e);
					error = true;
				}
			}
			
			// All icons are hidden first, so errors from the previous parse disappear when they
			// are no longer reported.
			for(JLabel l : errorLabels) {
				l.setVisible(false);
			}
			
			if (error){
			
				for (ParseError e : errorList) {
					
					// The error's line number is used as the field index and must lie within the
					// list. Each error on a line sets the same full tooltip again.
					errorLabels.get(e.getLineNumber()).setVisible(true);
					errorLabels.get(e.getLineNumber()).setToolTipText(getToolTip(e.getLineNumber(), result));
				}
			}
			
		}
		
	}
	
	public String getToolTip(int line, ParserResult result) {
		
		// HTML lets Swing show the messages on separate lines. Two input errors a and b on one
		// line give "<html>a<br>b<br></html>"; none give "<html></html>".
		String toolTip = "<html>";
		for(ParseError e : result.getErrorSet()) {
			
			if (line == e.getLineNumber()){
				
				if(e.getErrorType() == ErrorType.InputError) {
					
					toolTip += e.getMessage() + "<br>";
				}
			}
		}
		
		toolTip+= "</html>";
		return toolTip;
	}

	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent event) {
		
	}

	public void mouseExited(MouseEvent event) {
		
	}

	public void mousePressed(MouseEvent e) {
		String name = ((JLabel)e.getSource()).getName();
		
		// The enabled check makes a greyed-out button ignore presses.
		if(name.equals("add") && buttonPanel.getComponent(0).isEnabled()) {
			
			// The current field count is the next index, so with fields x0 and x1 the new one is
			// labelled x2.
			rightSide.add(makeTextfieldPanel("x" + tapeInputFields.size(), ""));
			buttonPanel.getComponent(1).setEnabled(true);
			
			this.revalidate();
			
			List<String> tapeInput = new ArrayList<String>();
			
			for (JTextField t : tapeInputFields) {
				
				tapeInput.add(t.getText());
			}
			
			inputModel.setTapeInput(tapeInput);
			
			stateMachine.changeInputModel(inputModel);

		}
		
		if(name.equals("remove") && buttonPanel.getComponent(1).isEnabled()) {
			
			// The last component of the right column is the newest field panel, and the last
			// entries of both lists belong to it, so all three are removed together.
			Component[] components = rightSide.getComponents();
			
			Component lastTextfieldPanel = components[rightSide.getComponents().length - 1];
			
			rightSide.remove(lastTextfieldPanel);
			tapeInputFields.remove(tapeInputFields.size() - 1);
			errorLabels.remove(errorLabels.size() - 1);
			
			// Once fewer than two fields remain, remove is disabled again.
			if (tapeInputFields.size() < 2) {
				buttonPanel.getComponent(1).setEnabled(false);
			}
			
			rightSide.revalidate();
			List<String> tapeInput = new ArrayList<String>();
			
			for (JTextField t : tapeInputFields) {
				
				tapeInput.add(t.getText());
			}
			
			inputModel.setTapeInput(tapeInput);
			
			stateMachine.changeInputModel(inputModel);
			
		}
		
	}

	public void mouseReleased(MouseEvent event) {
		
	}
	
}
