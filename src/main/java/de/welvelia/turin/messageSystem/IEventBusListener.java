package de.welvelia.turin.messageSystem;

/**
 * Einfaches Interface um einer Klasse das implementieren von IEventBusListener
 * einfach und übersichtlich zu gestalten.
 * 
 * 
 * 
 */
public interface IEventBusListener {

	/**
	 * Called synchronously by fireMessage on the thread that fires the message; obj is the payload
	 * passed to that call.
	 */
	public void fetchBusEvent(MessageType message, Object obj);
}
