package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.ErrorType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParseError;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.model.SimulationSession;
import de.welvelia.turin.model.TMConfiguration;
import de.welvelia.turin.model.TMTape;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Displays the line numbers left of the input fiel
 *
 */
public class LineNumbers extends JPanel implements IEventBusListener {

	private static final long serialVersionUID = 1L;

	private int lineHeight = 18;
	private List<Integer> lineErrors = new ArrayList<Integer>();
	private Tab tab;
	private InputModel inputModel;
	private int currentTransitionLine = -1;
	private boolean showCurrentTransitionLine = true;
	/**
	 * Gutter width fits a three-digit line number plus 20 pixels of room for the marker icon; the
	 * separator line is drawn at x = width - 1.
	 */
	private int width = javax.swing.SwingUtilities.computeStringWidth(getFontMetrics(getFont()), "999") + 20;

	public LineNumbers(StateMachine stateMachine, Tab tab, InputModel inputModel) {
		this.tab = tab;
		this.inputModel = inputModel;
		EventBus.registerListener(MessageType.InputModelParsed, tab, this);
		EventBus.registerListener(MessageType.SimulationSessionChanged, tab, this);
		EventBus.registerListener(MessageType.StateChanged, tab, this);
		setPreferredSize(new Dimension(width+5,200));
		setBackground(Color.white);
	}

	@Override
	public void paintComponent(Graphics g) {
		g.setFont(this.tab.getEditor().getEditorFont());
		FontMetrics editorFM = this.tab.getEditor().getEditorFontMetrics();
		// Taken from the editor font each paint so rows line up with the editor's text lines after
		// a font change.
		lineHeight = editorFM.getHeight();
		Graphics2D gg = (Graphics2D) g;
		super.paintComponent(gg);
		gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Number of whole editor lines that fit the panel height; the loop runs to this value
		// inclusive so a partly visible last line still gets a number.
		int xMax = this.getHeight() / lineHeight;
		gg.setColor(Color.LIGHT_GRAY);
		Image img = Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource("images/errorSmall.png"));
		Image img2 = Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource("images/bullet_arrow_right.png"));
		FontMetrics fm = g.getFontMetrics();
		// check linenumbers with lines to paint, draw and set errormarkers
		gg.drawRect(width - 1, 0, 0, this.getHeight()); 		// draw separation line
		for (int i = 0; i <= xMax; i++) {
			
			//draw Numbers
			gg.drawString((i + 1) + "", (width - 3) - javax.swing.SwingUtilities.computeStringWidth(fm,(i + 1) + "") , lineHeight - fm.getMaxDescent() + 2 - fm.getLeading() +i * lineHeight);
			
			//draw markers
			if (lineErrors.contains(i+1)) {
				gg.drawImage(img, 3, lineHeight/2-6+2+(i * lineHeight), this);
			// draw arrow marker
			} else if ( i == currentTransitionLine && showCurrentTransitionLine ) {
				gg.drawImage(img2, 3, lineHeight/2-6+(i * lineHeight), this);
			}
		}
	}

	public void paintStates() {
		
	}

	/**
	 * Event recieved
	 */
	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		// Parsed message recieved(errors)
		if (message == MessageType.InputModelParsed) {
			// Errors from an earlier parse are dropped, so only markers from the latest result are
			// shown.
			lineErrors.clear();
			// get all errors and save their positions
			ParserResult result = ((ParserResult)obj);
			for (ParseError e : result.getErrorSet()) {
				if (e.getErrorType() == (ErrorType.EditorLineError)) {
					lineErrors.add(e.getLineNumber());
				}
			}
		}
		// The Simulation Session has changed
		if( message == MessageType.SimulationSessionChanged){
			// Repaints twice on this path: once here and once below.
			SimulationSession session = ((SimulationSession)obj);
			findCurrentTransition(session.getCurrentTMConfiguration());
			repaint();
		}
		// a state transition happened	
		repaint();
	}
	
	/**
	 * Marks the first editor line whose left side, with all whitespace removed, equals
	 * "(state,sym1,sym2,...)" built from the configuration, one symbol per tape. Example: state q0
	 * with tape symbols a and b matches "( q0 , a, b ) -> ...". Leaves -1 when the text is empty
	 * or nothing matches.
	 */
	public void findCurrentTransition(TMConfiguration configuration) {
		currentTransitionLine = -1;
		if(!inputModel.getEditorText().isEmpty()){
			
			String[] lines = inputModel.getEditorText().split("\n");
			
			String currentTransitionPart = "("+configuration.getCurrentState();
			
			for(TMTape t : configuration.getTmTapes()){
				currentTransitionPart += "," + t.getCurrentSegment().getSymbol();
			}
			
			currentTransitionPart += ")";
			
			if(lines.length > 0){
				int i = 0;
				boolean lineIsSet = false;
				for(String line:lines){					
					String[] tParts = line.replaceAll("\\s", "").split("->");
					if(tParts.length>=1){
						
						// lineIsSet keeps the first matching line when several lines match.
						if(currentTransitionPart.equals(tParts[0]) && !lineIsSet){
							currentTransitionLine = i;
							lineIsSet = true;
						}
					}
					
					i++;
				}
			}
		}		
	}

}
