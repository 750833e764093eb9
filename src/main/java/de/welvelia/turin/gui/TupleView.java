/*
 * Read-only two-column table showing a Turing machine's tuple: start state, stop state, state set,
 * input alphabet and tape alphabet. The constructor builds the table from rowData and registers
 * for SimulationSessionChanged in the tab's context, which must already exist in EventBus. Each
 * such event then rewrites column 1 from the session's TM, sorting the sets through the two
 * getSorted helpers and joining them as "{ a, b }".
 */
package de.welvelia.turin.gui;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.IEventBusListener;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.SimulationSession;
import de.welvelia.turin.statemachine.StateMachine;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTable;

public class TupleView extends JPanel implements IEventBusListener {

	private static final long serialVersionUID = 1L;
	private StateMachine stateMachine;
	private JTable table;
	/**
	 * Row order fixes the indices fetchBusEvent writes to: 0 start, 1 stop, 2 states, 3 input
	 * alphabet, 4 tape alphabet; column 1 starts empty.
	 */
	String rowData[][] = new String[][] {
			{ "Startzustand", "" },
			{ "Stoppzustand", "" },
			{ "Zustandsmenge", "" },
			{ "Eingabealphabet", "" },
			{ "Bandalphabet", "" } };

	public TupleView(StateMachine stateMachine, Tab tab) {
		this.setStateMachine(stateMachine);
		EventBus
				.registerListener(MessageType.SimulationSessionChanged, tab,
						this);
		final String colNames[] = { "", "" };
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		table = new JTable(rowData, colNames) {

			private static final long serialVersionUID = 1L;

			// Blocks user edits, while setValueAt calls from fetchBusEvent still update the cells.
			@Override
			public boolean isCellEditable(int x, int y) {
				return false;
			}
		};
		table.setShowGrid(true);
		table.setShowVerticalLines(false);
		table.getColumnModel().getColumn(0).setPreferredWidth(140);
		table.getColumnModel().getColumn(1).setPreferredWidth(180);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setResizingAllowed(false);
		table.setFocusable(false);
		table.setColumnSelectionAllowed(false);
		table.setRowSelectionAllowed(false);
		table.setRowHeight(table.getRowHeight() + 12);
		table.setIntercellSpacing(new Dimension(15, 0));

		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 20, 0, 20);
		c.weighty = 1;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.gridx = 1;
		c.gridwidth = 1;
		c.gridy = 1;

		this.add(table, c);

	}

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		if (message == MessageType.SimulationSessionChanged) {
			// The payload must be a SimulationSession, as SimulationSession.fire sends it; any
			// other type throws ClassCastException.
			SimulationSession simulationSession = (SimulationSession) obj;
			table.setValueAt(simulationSession.getTm().getZ0(), 0, 1);
			table.setValueAt(simulationSession.getTm().getZ1(), 1, 1);
			String sigmaAsText = "";
			for (Character symbol : getSortedCharacterSet(simulationSession
					.getTm().getSigma())) {
				sigmaAsText += (symbol + ", ");
			}
			// Cuts at the last comma to drop the trailing ", ": for {'2','1'} the loop builds "1,
			// 2, " and this leaves "1, 2", shown as "{ 1, 2 }"; an empty set skips the cut and
			// shows "{  }".
			if (sigmaAsText.length() > 0) {
				sigmaAsText = sigmaAsText.substring(0,
						sigmaAsText.lastIndexOf(","));
			}
			table.setValueAt("{ " + sigmaAsText + " }", 3, 1);

			// Gamma in table
			String gammaAsText = "";
			for (Character symbol : getSortedCharacterSet(simulationSession
					.getTm().getGamma())) {
				gammaAsText += (symbol + ", ");
			}
			if (gammaAsText.length() > 0) {
				gammaAsText = gammaAsText.substring(0,
						gammaAsText.lastIndexOf(","));
			}
			table.setValueAt("{ " + gammaAsText + " }", 4, 1);

			// States in table
			String statesAsText = "";
			// States are sorted by number, so z2 comes before z10, which string order would
			// reverse.
			for (Integer state : getSortedStateSet(simulationSession.getTm()
					.getStates())) {
				statesAsText += ("z" + state + ", ");
			}
			if (statesAsText.length() > 0) {
				statesAsText = statesAsText.substring(0,
						statesAsText.lastIndexOf(","));
			}
			table.setValueAt("{ " + statesAsText + " }", 2, 1);
		}

	}

	public StateMachine getStateMachine() {
		return stateMachine;
	}

	public void setStateMachine(StateMachine stateMachine) {
		this.stateMachine = stateMachine;
	}

	public TreeSet<Character> getSortedCharacterSet(Set<Character> setToSort) {
		TreeSet<Character> sortedSet = new TreeSet<Character>();
		for (Character symbol : setToSort) {

			sortedSet.add(symbol);
		}
		return sortedSet;

	}

	/**
	 * Drops the first character and parses the rest, so "z12" yields 12; a name whose remainder is
	 * not an integer throws NumberFormatException, and the caller adds the "z" prefix back.
	 */
	public TreeSet<Integer> getSortedStateSet(Set<String> setToSort) {
		TreeSet<Integer> sortedInt = new TreeSet<Integer>();
		for (String s : setToSort) {
			int i = Integer.parseInt(s.substring(1));
			sortedInt.add(i);
		}
		return sortedInt;
	}

}
