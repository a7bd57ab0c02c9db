package garribex.pendikbelediyesi.objeler;

/**
 * One option of a Poll: its id and its text.
 */
public class PollItem {
	private String id;
	private String text;

	public PollItem(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

}
