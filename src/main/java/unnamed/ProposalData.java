package unnamed;

import java.util.Hashtable;

/**
 * Generic proposal field container used in this MIDlet.
 */
public final class ProposalData extends Hashtable {
}
