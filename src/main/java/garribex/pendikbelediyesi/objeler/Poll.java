/*
 * Plain holder for one poll: its id, title, question id and text, option list and voted flag. It
 * is filled through setters and read by PollActivity.
 */
package garribex.pendikbelediyesi.objeler;

import java.util.ArrayList;

/**
 * The open poll as PostMethods.getJSON_Anket reads it. cevap is 1 when this device has already
 * voted, else 0.
 */
public class Poll {
	private String id;
	private String baslik;
	private String soruId;
	private String soru;
	/**
	 * Stays null when no options were set; PollActivity then shows neither the option buttons nor
	 * the send button.
	 */
	private ArrayList<PollItem> secenekler;
	/**
	 * Defaults to 0, so a poll whose flag was never set counts as not yet voted.
	 */
	private int cevap;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getSoruId() {
		return soruId;
	}

	public void setSoruId(String soruId) {
		this.soruId = soruId;
	}

	public String getSoru() {
		return soru;
	}

	public void setSoru(String soru) {
		this.soru = soru;
	}

	public ArrayList<PollItem> getSecenekler() {
		return secenekler;
	}

	public void setSecenekler(ArrayList<PollItem> secenekler) {
		this.secenekler = secenekler;
	}

	public int getCevap() {
		return cevap;
	}

	public void setCevap(int cevap) {
		this.cevap = cevap;
	}

}
