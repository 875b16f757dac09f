package view.model;

/**
 * An event of the document view, dispatched to an EventHandler.
 */
public interface ViewEvent {
}
