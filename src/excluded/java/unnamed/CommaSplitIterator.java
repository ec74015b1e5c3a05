/*
 * Lazily splits a string on commas and yields the pieces in order, empty ones included. hasNext
 * computes the next token and caches it in nextToken, moving state to 1 when a token is ready or 3
 * when the input is used up. next hands out the cached token and sets state to 2, so the following
 * hasNext scans again. position holds where the next scan starts, or -1 once the last piece has
 * been taken.
 */
package unnamed;

import java.util.Iterator;

public final class CommaSplitIterator implements Iterator {
	public byte state;
	public String nextToken;
	public int position;
	public final String input;
	/**
	 * Counts down once per token; when it reaches 1, the rest of the input becomes a single last
	 * token. With the default value the count never runs out in practice.
	 */
	public int remaining = Integer.MAX_VALUE;

	@Override
	public final boolean hasNext() {
		byte state = this.state;
		if (state != 4) {
			// State 1 gives index 0 (a token is waiting), state 3 gives index 2 (finished), and
			// state 2 falls through to compute a new token.
			int index = state - 1;
			String token = null;
			if (state == 0) {
				throw null;
			}
			if (index != 0) {
				if (index != 2) {
					// Held at 4 while scanning, so a re-entrant hasNext during the scan reports an
					// illegal state.
					this.state = 4;
					int start = this.position;
					while (true) {
						int end = this.position;
						// A position of -1 means the previous token ended the input, so iteration
						// finishes here.
						if (end == -1) {
							this.state = 3;
							break;
						}
						String input = this.input;
						int length = input.length();
						IndexChecks.checkPositionIndex(end, length);
						// Scan for the next comma separator.
						while (true) {
							if (end >= length) {
								end = -1;
								break;
							}
							if (input.charAt(end) == ',') {
								break;
							}
							end++;
						}
						int next;
						// No comma left means the token runs to the end of the input. For example,
						// "a," yields "a" and then "", and an empty input yields one "".
						if (end == -1) {
							end = input.length();
							this.position = -1;
							next = -1;
						} else {
							next = end + 1;
							this.position = next;
						}
						if (next == start) {
							next++;
							this.position = next;
							if (next > input.length()) {
								this.position = -1;
							}
							continue;
						}
						if (start < end) {
							input.charAt(start);
							input.charAt(end - 1);
						}
						int remaining = this.remaining;
						if (remaining == 1) {
							end = input.length();
							this.position = -1;
							if (end > start) {
								input.charAt(end - 1);
							}
						} else {
							this.remaining = remaining - 1;
						}
						token = input.subSequence(start, end).toString();
						break;
					}
					this.nextToken = token;
					if (this.state != 3) {
						this.state = 1;
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}
		Logger.reportIllegalState();
		return false;
	}

	@Override
	public final Object next() {
		if (this.hasNext()) {
			this.state = (byte) 2;
			String token = this.nextToken;
			this.nextToken = null;
			return token;
		} else {
			Logger.reportNoElement();
			return null;
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}

	public CommaSplitIterator(String input) {
		this.input = input;
		// Starting in state 2 makes the first hasNext scan from position 0.
		this.state = (byte) 2;
		this.position = 0;
	}
}
