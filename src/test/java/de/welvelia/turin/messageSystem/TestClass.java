package de.welvelia.turin.messageSystem;

/**
 * Listener für JUnitEventBus, der die zuletzt erhaltene Nachricht und ihr Objekt behält.
 */
public class TestClass implements IEventBusListener {

	private MessageType message;
	private Object obj;

	@Override
	public void fetchBusEvent(MessageType message, Object obj) {
		// Keeps only the latest call. Both fields stay null until the first event.
		this.message = message;
		this.obj = obj;
	}

	public MessageType getMessage() {
		return message;
	}

	public Object getObj() {
		return obj;
	}
}
