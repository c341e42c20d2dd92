// Stand-in for the MobPower video SDK, which no registry serves, under the name the code gives it:
// how a rewarded video closed.
package ez;

public final class d_2 {
}
