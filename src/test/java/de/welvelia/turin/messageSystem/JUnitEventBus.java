package de.welvelia.turin.messageSystem;

import de.welvelia.turin.gui.Tab;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class JUnitEventBus {
	
	@Test
	public void test(){
		Tab tab = new Tab(null);
		// Counts only the contexts registered here: the program's map, with the null context, is
		// set aside and put back at the end.
		Map<Object, HashMap<MessageType, Set<IEventBusListener>>> programContexts = EventBus.getContextMap();
		EventBus.setContextMap(new HashMap<Object, HashMap<MessageType, Set<IEventBusListener>>>());
		EventBus.registerContext(tab);
		Assert.assertEquals(1, EventBus.getContextMap().size());
		
		/* Falls ein Context ein zweites mal hinzugefügt wird,
		 * dürfte sich an der size nichts ändern.
		 */
		EventBus.registerContext(tab);
		Assert.assertEquals(1, EventBus.getContextMap().size());
		
		/*	Falls ein Context entfernt wurde, sollte die Liste leer sein.
		 *  Es ändert sich also nur der Size wert.
		 */
		EventBus.removeContext(tab);
		Assert.assertEquals(0, EventBus.getContextMap().size());
		
		// Neue Context aufnehmen
		Tab tab2 = new Tab(null);
		// Re-registers the tab that was removed above; without this the listener registration
		// would fail.
		EventBus.registerContext(tab);
		EventBus.registerContext(tab2);
		Assert.assertEquals(2, EventBus.getContextMap().size());
		
		// Listener festlegen
		TestClass test = new TestClass();	//Beispiel Test-Klasse mit IBusListener implement
		EventBus.registerListener(MessageType.StateChanged, tab, test);
		
		// Nachricht an korrekten Bus und anschließend Test
		EventBus.fireMessage(MessageType.StateChanged, tab, tab);
		Assert.assertEquals(tab, test.getObj());
		Assert.assertEquals(MessageType.StateChanged, test.getMessage());
		
		/* Falls Listener jetzt an mehrere Busse gehangen werden,
		 * sollten sie nur auf eine Nachricht reagieren, die ihnen konkret etwas
		 * angeht.
		 */
		TestClass test2 = new TestClass();
		// This is a duplicate registration; the set keeps a single entry, so test is called once.
		EventBus.registerListener(MessageType.StateChanged, tab, test);
		EventBus.registerListener(MessageType.StateChanged, tab2, test2);
		EventBus.fireMessage(MessageType.StateChanged, tab, null);
		Assert.assertEquals(MessageType.StateChanged, test.getMessage());
		// Only listeners in the fired context receive the message.
		Assert.assertNull(test2.getMessage());
		EventBus.setContextMap(programContexts);
	}
}
