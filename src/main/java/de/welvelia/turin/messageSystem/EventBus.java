package de.welvelia.turin.messageSystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Eventbus Klasse. Hält alle Kontexte und ihre zugehörigen Listener.
 * 
 * 
 * 
 */
public class EventBus {

	/**
	 * Holds only the most recently built per-context map; each context gets its own instance.
	 */
	private static HashMap<MessageType, Set<IEventBusListener>> messageMap;

	/**
	 * The null key is the program-wide context, created in the static block below.
	 */
	private static Map<Object, HashMap<MessageType, Set<IEventBusListener>>> contextMap = new HashMap<Object, HashMap<MessageType, Set<IEventBusListener>>>();

	static {
		// Generischen Context nullen. Dieser ist für programmweite Events
		// zuständig.
		registerContext(null);
	}

	/**
	 * Feuert ein Event über die übergebene MessageType um an alle spezifischen
	 * Listener zu senden.
	 * 
	 * @param message
	 * @param context
	 * @param obj
	 */
	public static void fireMessage(MessageType message, Object context,
			Object obj) {
		// Throws NullPointerException when the context was never registered or has been removed.
		for (IEventBusListener l : contextMap.get(context).get(message)) {
			l.fetchBusEvent(message, obj);
		}
	}

	/**
	 * Registriert einen neuen Listener für einen Nachrichtentyp
	 * 
	 * @param message
	 * @param context
	 * @param listener
	 */
	public static void registerListener(MessageType message, Object context,
			IEventBusListener listener) {
		// The set holds each listener once, so registering the same listener again adds nothing.
		contextMap.get(context).get(message).add(listener);
	}

	/**
	 * Hängt einen neuen Context an die ContextMap an.
	 * 
	 * @param context
	 */
	public static void registerContext(Object context) {
		// The outer loop redoes the same work for each enum value; only the last map is kept.
		// Re-registering a context replaces its map and drops its listeners.
		for (int i = 0; i < MessageType.values().length; i++) {
			messageMap = new HashMap<MessageType, Set<IEventBusListener>>();
			for (int j = 0; j < MessageType.values().length; j++) {
				messageMap.put(MessageType.values()[j],
						new HashSet<IEventBusListener>());
			}
			contextMap.put(context, messageMap);
		}
	}

	/**
	 * Entfernt einen Kontext von der Contextmap.
	 * 
	 * @param context
	 */
	public static void removeContext(Object context) {
		contextMap.remove(context);
	}

	/**
	 * Returns the live map, not a copy; changes made through it affect dispatch.
	 */
	public static Map<Object, HashMap<MessageType, Set<IEventBusListener>>> getContextMap() {
		return contextMap;
	}

	public static void setContextMap(
			Map<Object, HashMap<MessageType, Set<IEventBusListener>>> contextMap) {
		EventBus.contextMap = contextMap;
	}
}
