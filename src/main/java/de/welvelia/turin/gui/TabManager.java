/*
 * Manages the open machine tabs as one docking station. Each tab, new or loaded from a file, is
 * wrapped in a DefaultDockable, recorded in the tab list and the dockable-to-tab map, registered
 * with the frontend under a running key, and dropped over the whole station. Closing a tab through
 * the frontend's hide action undoes those records and removes the tab's bus context. Save and load
 * exchange the focused tab's InputModel with a ".turin" file through Java serialization, and
 * changes to the set of tabs are announced with TabChanged.
 */
package de.welvelia.turin.gui;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.gui.DockController;
import bibliothek.gui.DockFrontend;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.event.DockFrontendAdapter;
import bibliothek.gui.dock.station.split.SplitDockProperty;

import de.welvelia.turin.messageSystem.EventBus;
import de.welvelia.turin.messageSystem.MessageType;
import de.welvelia.turin.model.InputModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class TabManager extends SplitDockStation {
	
	private static final long serialVersionUID = 1L;
	
	private List<Tab> tabs;
	/**
	 * Set only by createTabManager; getInstance returns null before that call.
	 */
	private static TabManager instance;
	/**
	 * Counts only new, empty tabs for their "TM" titles, while dockableNumber counts every added
	 * tab for the frontend keys. For example, new, load, new gives the titles TM1, the file name
	 * and TM2, and the keys 1, 2 and 3.
	 */
	private int tabNumber = 1;
	private int dockableNumber = 1;
	private Map<Dockable, Tab> dockableTabMap;
	private DockFrontend frontend;

	private TabManager() {
		tabs = new ArrayList<Tab>();
		DockController controller = new DockController();
		controller.setTheme(new EclipseTheme());
		
		dockableTabMap = new HashMap<Dockable, Tab>();
		
		frontend = new DockFrontend(controller);
		frontend.addRoot("frontend", this);
		// Makes every dockable hideable, which gives each tab a close action that ends in the
		// listener below.
		frontend.setDefaultHideable(true);
		frontend.addFrontendListener(new DockFrontendAdapter(){
			@Override
			public void hidden(DockFrontend source, Dockable dockable) {
				// Only dockables whose class is exactly DefaultDockable are taken apart. The tab
				// is removed from the list, the map, the frontend and the bus before listeners
				// hear of the change.
				if (dockable.getClass() == DefaultDockable.class) {
					Tab temp = dockableTabMap.get(dockable);
					tabs.remove(temp);
					dockableTabMap.remove(dockable);
					frontend.remove(dockable);
					EventBus.removeContext(temp);
					EventBus.fireMessage(MessageType.TabChanged, null, null);
				}
			}
		});

		controller.add(this);
	}
	
	/**
	 * erzeugt ein neuen Tab und zeigt diesen an
	 */
	public void newTab() {
		Tab tab = new Tab(null);

		tabs.add(tab);
		
		DefaultDockable tabDockable = new DefaultDockable("TM" + tabNumber);
		tabNumber++;
		tabDockable.add(tab);
		tabDockable.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/tm.png")));
		dockableTabMap.put(tabDockable, tab);
		frontend.addDockable("" + dockableNumber, tabDockable);
		dockableNumber++;
		
		this.drop(tabDockable, new SplitDockProperty(0, 0, 1, 1));
		
		// The state machine receives the model only after the tab is built and docked.
		tab.getStateMachine().changeInputModel(tab.getInputModel());
		
		//Ansicht direkt auf das neue gesetzte Tab springen
		getController().setFocusedDockable(tabDockable, true);
		
		EventBus.fireMessage(MessageType.TabChanged, null, null);
	}
	
	/**
	 * lädt eine TuringMachine aus einer Datei,
	 * öffnetet den entsprechenden filechooser
	 * und fügt es als Tab am schluß hinzu
	 */
	public void load(){
		
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				// Directories pass the filter so the chooser can still open folders. Other files
				// need the ".turin" ending, in any letter case.
				if (!(f.getName().toLowerCase().endsWith(".turin")) && !f.isDirectory()) {
					
					return false;
				}
				
				return true;
			}
			
			@Override
			public String getDescription() {
				return "TM's(*.turin)";
			}
		});
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		
		File file = fc.getSelectedFile();

		// Try-with-resources closes the file stream. A file without a serialized InputModel fails
		// in readObject or in the cast and ends in the error dialog.
		try (FileInputStream fileIn = new FileInputStream(file)) {
			ObjectInputStream ois = new ObjectInputStream(fileIn);

			InputModel inputModel = (InputModel) ois.readObject();
			
			ois.close();

			//datei namen ohne endung
			String filename = file.getName();
			int dot = filename.lastIndexOf(".");

			// The title is the name up to its last dot: "adder.turin" gives "adder", and a name
			// without a dot stays whole.
			DefaultDockable tabDockable = new DefaultDockable(dot < 0 ? filename : filename.substring(0, dot));
			tabDockable.setTitleIcon(new ImageIcon(ClassLoader.getSystemResource("images/tm.png")));
			Tab tab = new Tab(inputModel);
			
			tabs.add(tab);
			
			tabDockable.add(tab);
			
			dockableTabMap.put(tabDockable, tab);
			frontend.addDockable("" + dockableNumber, tabDockable);
			dockableNumber++;
			
			this.drop(tabDockable, new SplitDockProperty(0, 0, 1, 1));
			
			tab.getStateMachine().changeInputModel(inputModel);
		} catch (FileNotFoundException e) {
			// ignore
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Es konnte keine Datei geladen werden!", "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}
		
		// Runs after success and after a caught failure alike; only a cancelled chooser skips it.
		EventBus.fireMessage(MessageType.TabChanged, null, null);
		
	}
	
	
	/**
	 * speichert eine TuringMachine in einer Datei,
	 * öffnetet den entsprechenden filechooser
	 */
	public void save(){
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileFilter() {
			
			@Override
			public boolean accept(File f) {
				if (!(f.getName().toLowerCase().endsWith(".turin")) && !f.isDirectory()) {
					
					return false;
				}
				
				return true;
			}
			
			@Override
			public String getDescription() {
				return "TM's(*.turin)";
			}
		});
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}

		try {
			String path = fc.getSelectedFile().getPath();
			
			// The ending is checked case-insensitively: "machine" becomes "machine.turin", while
			// "m.TURIN" stays as it is.
			if (!path.toLowerCase().endsWith(".turin")) {
				
				path += ".turin";
			}
			
			File file = new File(path);
			
			// vor dem Öffnen der Datei holen, damit ohne fokussierten Tab nichts überschrieben wird
			InputModel inputModel = dockableTabMap.get(getController().getFocusedDockable()).getInputModel();
			
			try (FileOutputStream fileOut = new FileOutputStream(file)) {
				ObjectOutputStream oos = new ObjectOutputStream(fileOut);
				oos.writeObject(inputModel);
				oos.close();
			}
			
			DefaultDockable t = (DefaultDockable) getController().getFocusedDockable();
			//Neuen namen übernehmen
			String filename = file.getName();
			// The name always has a dot here because of the ending rule above, so the substring
			// finds one.
			t.setTitleText(filename.substring(0, filename.lastIndexOf(".")));
			
		} catch (NullPointerException e){ 
			// kein Tab fokussiert
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Datei konnte nicht gespeichert werden!", "Fehler", JOptionPane.ERROR_MESSAGE);
		}
	}

	/*
	 * Instanzverwaltung *
	 */
	public static TabManager createTabManager() {
		instance = new TabManager();
		return instance;
	}

	public static TabManager getInstance() {
		return instance;
	}

	/*
	 * Getter & Setter
	 */
	public void addTab(Tab tab) {
		// Only the list changes; the map, the frontend and the dock station stay as they are.
		tabs.add(tab);
	}

	public void removeTab(Tab tab) {
		tabs.remove(tab);
	}

	public void removeTab(int index) {
		tabs.remove(index);
	}

	public int getNumberOfTabs() {
		return tabs.size();
	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public void setTabs(List<Tab> tabs) {
		this.tabs = tabs;
	}
	
}
