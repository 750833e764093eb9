/*
 * Builds one machine workspace. The constructor creates the tab's state machine and input model,
 * registers the tab with the EventBus, and creates every view around those two objects. It then
 * arranges the views as dockables on a split station run by a docking controller of its own. After
 * construction the class mostly hands out its parts through getters and setters. Bus messages
 * drive two reactions: a finished simulation brings the result view to the front, and each parse
 * result switches the console title icon between its plain and its alert image.
 */
package de.welvelia.turin.gui;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.station.split.SplitDockGrid;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;
import de.welvelia.turin.model.ParserResult;
import de.welvelia.turin.statemachine.SimulationComplete;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * Eines der Mittelstück-Fenster, welches die Daten für eine Turingmaschine beinhaltet.
 * Hier werden alle anderen Elemente und Hauptfunktionen initialisiert, es gibt hauptsächlich nur noch getter und setter.
 * Man kann Dockables entnehmen oder im Kontruktor (kontruktor ist aber nur für den TabManager da) einfügen.
 */

public class Tab extends JPanel implements IEventBusListener {
	
	private static final long serialVersionUID = 1L;
	
	//Der Zustandsautomat
	private StateMachine stateMachine;
	
	//Das Eingabemodel zu den einzelnen Ansichten
	private InputModel inputModel;
		
	private Console console;
	private Editor editor;
	private Result result;
	private SimulationView simulation;
	private Input tapeInput;
	private Transition transition;
	private TupleView tupleView;
	/**
	 * Its own controller, separate from the one in TabManager, so focus requests made here act
	 * only on this tab's views.
	 */
	private DockController controller;
	/**
	 * These three docks are kept as fields because they are used after the constructor: the input
	 * dock is focused first, the result dock when a simulation completes, and the console dock
	 * gets its icon switched.
	 */
	private DefaultDockable inputDock;
	private DefaultDockable resultDock;
	private DefaultDockable consoleDock;

	public Tab(InputModel input) {
		
		// Created first, since every view built below receives it.
		stateMachine = new StateMachine(this);
		
		// A null argument means a new, empty machine. Otherwise the given model, such as one read
		// from a file, is used as is.
		if(input == null){
			//Input leer initialisieren
			inputModel = new InputModel();
		}else if(input != null){
			//Input aus Datei angegeben
			inputModel = input;
		}
		
		// The tab is its own bus context, registered before the two listeners below are added
		// under it.
		EventBus.registerContext(this);
		EventBus.registerListener(MessageType.StateChanged, this, this);
		EventBus.registerListener(MessageType.InputModelParsed, this, this);
		
		//Initialisiere alle Elemente
		setConsole(new Console(this));
		setEditor(new Editor(stateMachine,this,inputModel));
		setResult(new Result(stateMachine, this));
		setSimulation(new SimulationView(stateMachine, this));
		setTapeInput(new Input(stateMachine,this,inputModel));
		setTransition(new Transition(stateMachine,this));
		setTupleView(new TupleView(stateMachine,this));
		
		//Eigener Dockcontroler
		controller = new DockController();
		//Änder das aussehen des Docking Frameworks
		controller.setTheme(new EclipseTheme());
		//haubtkante
		SplitDockStation station = new SplitDockStation();
		
		DefaultDockable editorDock = new DefaultDockable("Programm");
		editorDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/code.png")));
		editorDock.add(editor);
		
		DefaultDockable tupleDock = new DefaultDockable("Tupeldarstellung");
		tupleDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/braces.png")));
		tupleDock.add(tupleView);
		
		DefaultDockable transitionDock = new DefaultDockable("Transitionen");
		transitionDock.add(transition);
		
		DefaultDockable simulationDock = new DefaultDockable("Simulation");
		simulationDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/cog.png")));
		
		// The simulation view sits in a scroll pane with a 16-pixel wheel step so it can be
		// scrolled. The input view gets the same treatment below.
		JScrollPane scroll = new JScrollPane();
		scroll.setViewportView(simulation);
		scroll.setWheelScrollingEnabled(true);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		simulationDock.add(scroll);
		
		inputDock = new DefaultDockable("Eingabe");
		inputDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/cog_in.png")));
		
		scroll = new JScrollPane();
		scroll.setViewportView(tapeInput);
		scroll.setWheelScrollingEnabled(true);
		scroll.getVerticalScrollBar().setUnitIncrement(16);
		inputDock.add(scroll);
		
		consoleDock = new DefaultDockable("Meldungen");
		consoleDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/exclamation_grey.png")));
		consoleDock.add(console);
		
		resultDock = new DefaultDockable("Ergebnis");
		resultDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/cog_out.png")));
		resultDock.add(result);

		SplitDockGrid grid = new SplitDockGrid();

		// Grid numbers only set the relative placement. Dockables given the same rectangle are
		// combined into one stack, so input, tuple view and result share the upper right area and
		// are switched by their tabs.
		grid.addDockable(0, 60, 100, 45, simulationDock);
		grid.addDockable(0, 0, 55, 60, editorDock);
		grid.addDockable(65, 0, 45, 35, inputDock);
		grid.addDockable(65, 0, 45, 35, tupleDock);
		grid.addDockable(65, 0, 45, 35, resultDock);
		grid.addDockable(65, 30, 45, 20, consoleDock);
		
		station.dropTree(grid.toTree());
		controller.add(station);
		
		//Mit diesem Dockable wird wird angefangen
		controller.setFocusedDockable(inputDock, true);
		
		setLayout(new BorderLayout());
		add(station, BorderLayout.CENTER);
		
		// Set on the dockables' components after the layout is built. This keeps the right column
		// at 380 pixels wide, with heights between 150 and 200 (the console from 120).
		inputDock.getComponent().setMinimumSize(new Dimension(380, 150));
		inputDock.getComponent().setMaximumSize(new Dimension(380, 200));
		resultDock.getComponent().setMinimumSize(new Dimension(380, 150));
		resultDock.getComponent().setMaximumSize(new Dimension(380, 200));
		tupleDock.getComponent().setMinimumSize(new Dimension(380, 150));
		tupleDock.getComponent().setMaximumSize(new Dimension(380, 200));
		consoleDock.getComponent().setMinimumSize(new Dimension(380, 120));
		consoleDock.getComponent().setMaximumSize(new Dimension(380, 200));
		
	}

	public StateMachine getStateMachine() {
		return stateMachine;
	}

	public void setStateMachine(StateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}

	public Console getConsole() {
		return console;
	}

	public void setConsole(Console console) {
		this.console = console;
	}

	public Editor getEditor() {
		return editor;
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public SimulationView getSimulation() {
		return simulation;
	}

	public void setSimulation(SimulationView simulation) {
		this.simulation = simulation;
	}

	public Input getTapeInput() {
		return tapeInput;
	}

	public void setTapeInput(Input tapeInput) {
		this.tapeInput = tapeInput;
	}

	public Transition getTransition() {
		return transition;
	}

	public void setTransition(Transition transition) {
		this.transition = transition;
	}

	public TupleView getTupleView() {
		return tupleView;
	}

	public void setTupleView(TupleView tupleView) {
		this.tupleView = tupleView;
	}

	public InputModel getInputModel() {
		return inputModel;
	}

	public void setInputModel(InputModel inputModel) {
		this.inputModel = inputModel;
	}

	public DockController getController() {
		return controller;
	}
	
	public DefaultDockable getResultDock() {
		return resultDock;
	}
	
	public DefaultDockable getInputDock() {
		return inputDock;
	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.StateChanged) {
			// Exact class comparison: only a state whose class is SimulationComplete itself moves
			// the focus, and the request goes through this tab's own controller.
			if (stateMachine.getState().getClass() == SimulationComplete.class) {
				getController().setFocusedDockable(getResultDock(), true);
			}
		}
		
		if(message == MessageType.InputModelParsed) {
			// For this message the payload is expected to be a ParserResult; any other object
			// would fail the cast.
			ParserResult parseResult = ((ParserResult)obj);
			// The grey icon marks a correct model; the other icon flags that the console holds
			// error messages.
			if(parseResult.isInputModelCorrect()) {
				consoleDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/exclamation_grey.png")));
			} else {
				consoleDock.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/exclamation.png")));
			}
		}
	}
}
