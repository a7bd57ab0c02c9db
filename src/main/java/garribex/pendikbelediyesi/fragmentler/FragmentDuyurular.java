/*
 * Empty class with no members.
 */
package garribex.pendikbelediyesi.fragmentler;

public class FragmentDuyurular {
}
