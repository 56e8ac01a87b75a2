// Stand-in for the maker's sentiment library (package `unnamed`, not available): sums a small word table.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SentimentService {

	private static final Map<String, Double> SCORES = new HashMap<String, Double>();
	static {
		String[] table = {"good#a 1", "great#a 2", "nice#a 1", "happy#a 1", "excellent#a 2", "amazing#a 2",
				"wonderful#a 2", "beautiful#a 1", "useful#a 1", "well#r 1", "love#v 2", "like#v 1", "enjoy#v 1",
				"bad#a -1", "poor#a -1", "sad#a -1", "awful#a -2", "terrible#a -2", "boring#a -1", "useless#a -2",
				"badly#r -1", "hate#v -2", "dislike#v -1", "fail#v -1", "failed#v -1"};
		for (String entry : table) {
			String[] parts = entry.split(" ");
			SCORES.put(parts[0], Double.valueOf(parts[1]));
		}
	}

	/**
	 * The sum of the scores of the text's words, each scored as the part of speech that pos gives
	 * it; unknown words score 0.
	 */
	public double sentiment(String text, PosService pos) {
		double sum = 0;
		for (String word : text.toLowerCase().split("[^a-z']+")) {
			if (word.isEmpty())
				continue;
			Double score = SCORES.get(word + "#" + pos.tag(word));
			if (score != null)
				sum += score;
		}
		return sum;
	}
}
