/*
 * Builds the program's frame, with one TabManager as its content and a menu "Datei" whose three
 * items all lead through actionPerformed to newTab, load or save. The constructor opens a first
 * tab, and main creates and shows the window on the Swing event thread.
 */
package de.welvelia.turin.gui;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Hauptfenster des Programms: hält den TabManager und das Menü "Datei".
 */
public class MainWindow extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	private TabManager tabManager;

	public MainWindow() {
		super("Turin");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		tabManager = TabManager.createTabManager();

		JMenu menu = new JMenu("Datei");
		menu.add(makeMenuItem("Neu"));
		menu.add(makeMenuItem("Öffnen"));
		menu.add(makeMenuItem("Speichern"));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		setJMenuBar(menuBar);

		add(tabManager);
		tabManager.newTab();
		setSize(1200, 800);
	}

	private JMenuItem makeMenuItem(String text) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(this);
		return item;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// A JMenuItem's action command defaults to its label, so the labels themselves are the
		// commands compared below.
		String command = ae.getActionCommand();
		if (command.equals("Neu")) {
			tabManager.newTab();
		} else if (command.equals("Öffnen")) {
			tabManager.load();
		} else {
			// Every other command reaches this branch, and of the three items that is only
			// "Speichern". A new menu item needs its own branch above, or clicking it would save.
			tabManager.save();
		}
	}

	public static void main(String[] args) {
		// Das Fenster wird auf dem Swing-Thread erzeugt
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new MainWindow().setVisible(true);
			}
		});
	}
}
