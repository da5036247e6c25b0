// Stand-in for the B4A runtime's B4AClass: an instance of a B4A class module with its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
