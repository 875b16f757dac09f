package view.handler;

import view.model.ViewEvent;

/**
 * Handles the events ListenerDispatcher passes on.
 */
public interface EventHandler {
    void handle(ViewEvent event);
}
