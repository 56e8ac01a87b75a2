// Stand-in for the maker's sentiment library (package `unnamed`, not available): a plain part-of-speech tagger.
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PosService {

	private static final Set<String> ADJECTIVES = new HashSet<String>(Arrays.asList(
			"good", "great", "nice", "bad", "poor", "sad", "happy", "awful", "terrible", "excellent", "amazing", "boring"));

	private static final Set<String> VERBS = new HashSet<String>(Arrays.asList(
			"is", "are", "was", "be", "love", "like", "hate", "enjoy", "dislike", "fail"));

	/**
	 * "a" for an adjective, "r" for an adverb, "v" for a verb, else "n".
	 */
	public String tag(String word) {
		String w = word.toLowerCase();
		if (ADJECTIVES.contains(w) || w.endsWith("ful") || w.endsWith("ous") || w.endsWith("less") || w.endsWith("able"))
			return "a";
		if (w.endsWith("ly") || w.equals("well") || w.equals("very"))
			return "r";
		if (VERBS.contains(w) || w.endsWith("ing") || w.endsWith("ed"))
			return "v";
		return "n";
	}
}
