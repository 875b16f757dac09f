package app.share;

/**
 * An extra action picked in the share sheet (1 copy link, 2 team, 3 poster) with its content.
 */
public interface ShareActionListener {
    void onShareAction(int type, String content);
}
