/*
 * Stand-in of the bank's API server: the accounts overview's endpoints.
 */
package bankserver;

class AccountEndpoints {
    static void register(BankServer server) {
    }
}
