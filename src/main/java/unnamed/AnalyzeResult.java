/*
 * Value pairing a list of items with a PieData chart; equals compares the lists with equals and
 * the charts by reference, so equal but distinct PieData objects make results unequal.
 */
package unnamed;

import com.github.mikephil.charting.data.PieData;

import java.util.List;

public final class AnalyzeResult {
	public final List items;
	public final PieData category;

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof AnalyzeResult) {
			AnalyzeResult that = (AnalyzeResult) other;
			if (this.items.equals(that.items)) {
				return this.category == that.category;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines the list hash and the chart hash as items * 31 + category.
		int result = this.items.hashCode();
		result = result * 31 + this.category.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return "AnalyzeResult(items=" + this.items + "" + this.category + ")";
	}

	public AnalyzeResult(List items, PieData category) {
		this.items = items;
		this.category = category;
	}
}
